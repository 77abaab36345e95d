package app.transaction.result.detail;

import app.model.result.BaseResult;

/**
 * Both fields start null, and unboxing an unset code throws.
 */
public final class CodeMessageResult extends BaseResult {
	public Integer code;
	public String description;

	public CodeMessageResult() {
		this.code = null;
		this.description = null;
	}
}

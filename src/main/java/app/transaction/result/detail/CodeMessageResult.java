package app.transaction.result.detail;

import app.model.result.BaseResult;

/**
 * Both fields start null, and unboxing an unset balanceAmount throws.
 */
public final class CodeMessageResult extends BaseResult {
	public Integer balanceAmount;
	public String cardNumber;

	public CodeMessageResult() {
		this.balanceAmount = null;
		this.cardNumber = null;
	}
}

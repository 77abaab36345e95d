/*
 * Base outcome for all results: a success flag, true by default, and a message.
 */
package app.model.result;

public class BaseResult {
	public Boolean success;
	public String message;

	public BaseResult() {
		this.success = true;
	}

	public BaseResult(Boolean status) {
		this.success = status;
	}
}

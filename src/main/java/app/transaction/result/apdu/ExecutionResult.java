package app.transaction.result.apdu;

import app.model.result.BaseResult;

public class ExecutionResult extends BaseResult {

	public String cardId;
	public int sequence;


	/**
	 * For a message-only outcome, the card id is empty and the sequence is zero.
	 */
	public ExecutionResult(String message) {
		this.cardId = "";
		this.sequence = 0;
		this.message = message;
	}

	public ExecutionResult(String cardId, int sequence, String message) {
		this.cardId = cardId;
		this.sequence = sequence;
	}
}

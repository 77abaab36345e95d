package app.transaction.result.apdu;

import app.model.result.BaseResult;

public class ExecutionResult extends BaseResult {

	public String printedNumber;
	public int balance;


	/**
	 * For a message-only outcome, the printed number is empty and the balance is zero.
	 */
	public ExecutionResult(String message) {
		this.printedNumber = "";
		this.balance = 0;
		this.message = message;
	}

	public ExecutionResult(String printedNumber, int balance, String message) {
		this.printedNumber = printedNumber;
		this.balance = balance;
		this.message = message;
	}
}

package app.transaction.result.detail;

import app.model.result.BaseResult;

/**
 * All fields start null, and unboxing an unset Byte flag throws.
 */
public final class CardDataResult extends BaseResult {

	public String cardNumber;
	public String cardHolder;
	public Byte firstFlag;
	public Byte secondFlag;
	public Byte thirdFlag;
	public Byte fourthFlag;
	public String cardType;

	public CardDataResult() {
		this.cardNumber = null;
		this.cardHolder = null;
		this.firstFlag = null;
		this.secondFlag = null;
		this.thirdFlag = null;
		this.fourthFlag = null;
		this.cardType = null;
	}
}

package app.transaction.result.detail;

import app.model.result.BaseResult;

/**
 * All fields start null, and unboxing an unset Byte field throws.
 */
public final class CardDataResult extends BaseResult {

	public String description;
	public String date;
	public Byte transportationType;
	public Byte integrationStep;
	public Byte travelType;
	public Byte fourthFlag;
	public String hour;

	public CardDataResult() {
		this.description = null;
		this.date = null;
		this.transportationType = null;
		this.integrationStep = null;
		this.travelType = null;
		this.fourthFlag = null;
		this.hour = null;
	}
}

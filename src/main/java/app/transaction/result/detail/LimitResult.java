/*
 * Minimum and maximum limits and amounts, all null until set; unboxing an unset field throws.
 */
package app.transaction.result.detail;

import app.model.result.BaseResult;

public final class LimitResult extends BaseResult {
	public Byte minLimit;
	public Short maxLimit;

	public Byte minAmount;
	public Short maxAmount;

	public LimitResult() {
		this.minLimit = null;
		this.maxLimit = null;
		this.minAmount = null;
		this.maxAmount = null;
	}
}

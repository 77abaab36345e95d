/*
 * Carries one optional count, which stays null until assigned.
 */
package app.transaction.result.detail;

import app.model.result.BaseResult;

public final class NumericResult extends BaseResult {
	public Integer count;

	public NumericResult() {
		this.count = null;
	}
}

/*
 * Counters read by a balance query, all defaulting to zero; the message constructor leaves success
 * true.
 */
package app.transaction.result.apdu;

import app.model.result.BaseResult;

public class CountersResult extends BaseResult {
	// Validación de saldo
	public Integer hasBalance = 0;
	// Saldo disponible
	public Integer balance = 0;
	public Integer recharges = 0;
	public Integer pendingCount = 0;

	public CountersResult() {
	}

	public CountersResult(String message) {
		this.message = message;
	}
}

/*
 * Collects the outcome of one operation for its caller: a status, a message and up to one object
 * in each typed result slot. setResult puts a BaseResult into the slot that matches its runtime
 * class. setError switches the status to ERROR.
 */
package app.model.result;

import app.transaction.result.apdu.CountersResult;
import app.transaction.result.apdu.ExecutionResult;
import app.transaction.result.detail.CardDataResult;
import app.transaction.result.detail.CodeMessageResult;
import app.transaction.result.detail.LimitResult;
import app.transaction.result.detail.NumericResult;

public class Response {
	public ResponseStatus status;
	public String message;

	public CountersResult counters;
	public CardDataResult detail;
	public CodeMessageResult resultInfo;
	public ExecutionResult lastResult;

	public Response() {
		this.status = ResponseStatus.OK;
		this.message = "";
		this.resultInfo = null;
		this.counters = null;
		this.lastResult = null;
	}

	public Response(ResponseStatus status) {
		this.status = status;
		this.message = "";
		this.resultInfo = null;
		this.counters = null;
		this.lastResult = null;
	}

	/**
	 * A null result is ignored, and a result of an unmatched class leaves every slot unchanged.
	 * Slots are never cleared, so successive calls can fill several of them.
	 */
	public void setResult(BaseResult result) {
		if (result != null) {
			if (result instanceof NumericResult) {
				NumericResult numResult = (NumericResult) result;

			} else if (result instanceof CodeMessageResult) {
				this.resultInfo = (CodeMessageResult) result;

			} else if (result instanceof LimitResult) {
				LimitResult limitResult = (LimitResult) result;

			} else if (result instanceof CardDataResult) {
				this.detail = (CardDataResult) result;

			} else if (result instanceof CountersResult) {
				this.counters = (CountersResult) result;

			} else if (result instanceof ExecutionResult) {
				this.lastResult = (ExecutionResult) result;
			}
		}
	}

	/**
	 * Result slots that are already set stay in place alongside the error.
	 */
	public void setError(String message) {
		status = ResponseStatus.ERROR;
		this.message = message;
	}

	public enum ResponseStatus {
		MUST_UPDATE,
		USER_QTY_LIMIT_EXCEEDED,
		MUST_LOGIN_WITH_CREDENTIALS,
		ERROR,
		OK,
		NOT_EXECUTED
	}
}

/*
 * A bare acknowledgement: a BaseResult with no extra fields and success true.
 */
package app.transaction.result.detail;

import app.model.result.BaseResult;

public final class AckResult extends BaseResult {
}

/*
 * Wraps a security-module status so callers test done instead of classifying the status
 * themselves.
 */
package app.secure.result;

import com.quadero.subemobileclient.security.SecurityWrapper;

/**
 * Outcome of one frame exchange with the host: the status the host answered and whether it is a
 * success, that is, a non-fatal status.
 */
public class TransactResult {
    public boolean done;
    public int status;

    public TransactResult(int status) {
        this.status = status;
        // done is fixed at construction from the status and does not change if status is later
        // reassigned.
        this.done = SecurityWrapper.isNonFatalStatus(status);
    }
}

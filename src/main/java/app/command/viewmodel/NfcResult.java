/*
 * Pairs a card reading Response with whether the run finished or was cancelled.
 */
package app.command.viewmodel;

import app.model.result.Response;

public class NfcResult {

    public Status status;
    public Response result;

    public NfcResult(Status status, Response result) {
        this.status = status;
        this.result = result;
    }

    public enum Status {
        CANCELLED,
        FINISHED
    }
}

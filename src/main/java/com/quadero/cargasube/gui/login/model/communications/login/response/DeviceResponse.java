/*
 * Turns an HTTP status code from a device request into a Status value. Only 200, 201, 401 and 403
 * are recognised.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import java.net.HttpURLConnection;

public class DeviceResponse {

    public enum Status {
        // 200
        OK,
        // 201
        INVALID_TOKEN_OR_INVALID_REQUEST,
        // 401
        UID_NOT_ON_FIREBASE_OR_TOKEN_EXPIRED,
        // 403
        NOT_CLIENT_TOKEN,

    };

    public Status status;

    public DeviceResponse(int statusCode) {
        // Any other code matches no case and leaves status null; for example, 500 gives null, so
        // callers of getStatus must handle null.
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK: {
                this.status = DeviceResponse.Status.OK;
                break;
            }
            // 201 counts as a failure here, not a success.
            case HttpURLConnection.HTTP_CREATED: {
                this.status = DeviceResponse.Status.INVALID_TOKEN_OR_INVALID_REQUEST;
            }
            break;
            case HttpURLConnection.HTTP_UNAUTHORIZED: {
                this.status = DeviceResponse.Status.UID_NOT_ON_FIREBASE_OR_TOKEN_EXPIRED;
            }
            break;
            case HttpURLConnection.HTTP_FORBIDDEN: {
                this.status = DeviceResponse.Status.NOT_CLIENT_TOKEN;
            }
            break;
        }
    }

    public DeviceResponse.Status getStatus() {
        return status;
    }

    public void setStatus(DeviceResponse.Status status) {
        this.status = status;
    }

}

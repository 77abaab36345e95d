package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the web API user info answer; a failure carries the server's message and code.
 */
public class UserInfoResponse {

    @SerializedName("Success")
    public boolean success;

    @SerializedName("Message")
    public String message;

    @SerializedName("Code")
    public String code;

    @SerializedName("Data")
    public UserInfoResponseData data;

    /**
     * The HTTP status of the answer; not part of the JSON.
     */
    public transient Integer httpStatusCode;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public UserInfoResponseData getData() {
        return data;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }
}

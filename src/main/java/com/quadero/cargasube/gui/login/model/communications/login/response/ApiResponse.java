/*
 * Holds one answer of the web API as Gson fills it: a success flag, the server's message and code,
 * and a typed payload, with the HTTP status set beside it by whoever receives the answer.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a web API answer: its data, or, on failure, the server's message and code.
 */
public class ApiResponse<T> {

    /**
     * Gson leaves it false when the JSON has no Success key.
     */
    @SerializedName("Success")
    public boolean success;

    @SerializedName("Message")
    public String message;

    @SerializedName("Code")
    public String code;

    /**
     * Each subclass fixes T, so Gson can resolve the payload type from that subclass's generic
     * superclass.
     */
    @SerializedName("Data")
    public T data;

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

    public T getData() {
        return data;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }
}

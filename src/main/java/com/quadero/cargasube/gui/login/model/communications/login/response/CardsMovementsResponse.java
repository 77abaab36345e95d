package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one page of the web API's card movements; a failure carries the server's message
 * and code.
 */
public class CardsMovementsResponse {

    @SerializedName("Success")
    public boolean success;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public CardsMovementsResponseData data;

    @SerializedName("Code")
    public String code;

    /**
     * The HTTP status of the answer; not part of the JSON.
     */
    public transient Integer httpStatusCode;

    public CardsMovementsResponse(boolean success, String message, CardsMovementsResponseData data, String code, Integer httpStatusCode) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.code = code;
        this.httpStatusCode = httpStatusCode;
    }

    public CardsMovementsResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public CardsMovementsResponseData getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }
}

/*
 * Ties the API answer fields to a page of card movements, and lets code build such an answer
 * directly as well as through Gson.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

/**
 * Gson model of one page of the web API's card movements.
 */
public class CardsMovementsResponse extends ApiResponse<CardsMovementsResponseData> {

    public CardsMovementsResponse(boolean success, String message, CardsMovementsResponseData data, String code, Integer httpStatusCode) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.code = code;
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Gives Gson a no-argument constructor to create the object before it fills the fields.
     */
    public CardsMovementsResponse() {
    }
}

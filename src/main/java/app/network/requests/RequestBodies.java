/*
 * Holds request definitions that carry their own path, headers and JSON body, as the endpoint
 * classes do.
 */
package app.network.requests;

import com.google.gson.JsonObject;

import network.request.header.ApiRequestBase;

/**
 * Bodies of the web API requests that are sent without an endpoint class of their own.
 */
public class RequestBodies {

    /**
     * One page of a card's movements: limit movements per page, offset counts pages.
     */
    public static class CardsMovementsBody extends ApiRequestBase {

        public String body;

        /**
         * The JSON is built once at construction; limit 20 and offset 2 give
         * {"CardNumber":...,"Limit":20,"Offset":2}.
         */
        public CardsMovementsBody(String accessToken, String cardNumber, Integer limit, Integer offset) {
            super("/Cards/Movements");
            // The card's movements are requested with the user's bearer token, in the same form
            // UserInfoEndpoint uses.
            headers.put("Authorization", "Bearer " + accessToken);
            JsonObject json = new JsonObject();
            json.addProperty("CardNumber", cardNumber);
            json.addProperty("Limit", limit);
            json.addProperty("Offset", offset);
            body = json.toString();
        }
    }
}

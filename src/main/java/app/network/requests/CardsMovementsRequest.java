package app.network.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseData;

import java.nio.charset.Charset;

import network.request.JsonPostRequest;

/**
 * Web API request for one page of a card's movements; its answer, or the failure that stood in its
 * way, reaches the callback as a CardsMovementsResponse on the main thread.
 */
public class CardsMovementsRequest extends JsonPostRequest {

    public interface CardsMovementsCallback {
        void onCardsMovementsResult(CardsMovementsResponse response);
    }

    public CardsMovementsRequest(RequestBodies.CardsMovementsBody body, final CardsMovementsCallback callback) {
        super(body.url, body.headers, body.body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onCardsMovementsResult(parse(response, 200));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null) {
                    callback.onCardsMovementsResult(parse(null, null));
                } else {
                    callback.onCardsMovementsResult(parse(new String(error.networkResponse.data, Charset.forName("UTF-8")), error.networkResponse.statusCode));
                }
            }
        });
    }

    /**
     * Reads the answer's JSON; an answer that is not JSON, or none, is a failure to reach the
     * server. A failure without data gets empty data.
     */
    public static CardsMovementsResponse parse(String json, Integer httpStatusCode) {
        CardsMovementsResponse response = null;
        try {
            response = new Gson().fromJson(json, CardsMovementsResponse.class);
        } catch (JsonParseException e) {
            response = null;
        }
        if (response == null) {
            response = new CardsMovementsResponse();
        }
        if (response.data == null) {
            response.data = new CardsMovementsResponseData();
        }
        response.httpStatusCode = httpStatusCode;
        return response;
    }
}

/*
 * Subclasses name a response type and one deliver method. Both Volley outcomes go through parse,
 * so deliver always gets a T with httpStatusCode and, when nothing usable came back, a fixed
 * message. Success and failure are therefore told apart from the response's fields, not from which
 * method is called.
 */
package app.network.requests;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadero.cargasube.gui.login.model.communications.login.response.ApiResponse;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import network.request.JsonPostRequest;
import network.request.header.ApiRequestBase;

/**
 * Web API request whose answer, or the failure that stood in its way, reaches deliver as a T on
 * the main thread.
 */
public abstract class WebApiRequest<T extends ApiResponse<?>> extends JsonPostRequest {

    public final Class<T> type;

    public WebApiRequest(ApiRequestBase endpoint, String body, Class<T> type) {
        super(endpoint.url, endpoint.headers, body, null, null);
        this.type = type;
    }

    public abstract void deliver(T response);

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this only for a successful HTTP answer, so 200 is stamped without reading
        // the real code.
        deliver(parse(response, HttpURLConnection.HTTP_OK));
    }

    @Override
    public void deliverError(VolleyError error) {
        // No networkResponse means no HTTP answer at all, such as a timeout or no connection, so
        // the status code stays null.
        if (error.networkResponse == null) {
            deliver(parse(null, null));
        } else {
            // An HTTP error body is still parsed as UTF-8 JSON, so a 401 with a JSON message keeps
            // the server's own text.
            deliver(parse(new String(error.networkResponse.data, Charset.forName("UTF-8")), error.networkResponse.statusCode));
        }
    }

    /**
     * Reads the answer's JSON; an answer that is not JSON, or none, is a failure to reach the
     * server.
     */
    public T parse(String json, Integer httpStatusCode) {
        T response = null;
        try {
            // Gson returns null for null or empty input, and malformed JSON throws
            // JsonParseException. Both cases end in the fallback below.
            response = new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            response = null;
        }
        if (response == null) {
            // "{}" yields a T with default fields, which then gets the fixed server-communication
            // message.
            response = new Gson().fromJson("{}", type);
            response.message = "No se pudo establecer comunicaci\u00f3n con el servidor";
        }
        // Stamped on every path, including the fallback.
        response.httpStatusCode = httpStatusCode;
        return response;
    }
}

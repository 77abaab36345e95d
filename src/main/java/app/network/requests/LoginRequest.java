package app.network.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadero.cargasube.gui.login.model.communications.login.response.LoginResponse;

import java.nio.charset.Charset;

import app.network.endpoints.LoginEndpoint;
import network.request.JsonPostRequest;

/**
 * Web API login request; its answer, or the failure that stood in its way, reaches the callback as
 * a LoginResponse on the main thread.
 */
public class LoginRequest extends JsonPostRequest {

    public interface LoginCallback {
        void onLoginResult(LoginResponse loginResponse);
    }

    public LoginRequest(LoginEndpoint endpoint, final LoginCallback callback) {
        super(endpoint.url, endpoint.headers, endpoint.body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onLoginResult(parse(response, 200));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null) {
                    callback.onLoginResult(parse(null, null));
                } else {
                    callback.onLoginResult(parse(new String(error.networkResponse.data, Charset.forName("UTF-8")), error.networkResponse.statusCode));
                }
            }
        });
    }

    /**
     * Reads the answer's JSON; an answer that is not JSON, or none, is a failure to reach the
     * server.
     */
    public static LoginResponse parse(String json, Integer httpStatusCode) {
        LoginResponse response = null;
        try {
            response = new Gson().fromJson(json, LoginResponse.class);
        } catch (JsonParseException e) {
            response = null;
        }
        if (response == null) {
            response = new LoginResponse();
            response.message = "No se pudo establecer comunicaci\u00f3n con el servidor";
        }
        response.httpStatusCode = httpStatusCode;
        return response;
    }
}

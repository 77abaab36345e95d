package app.network.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponse;

import java.nio.charset.Charset;

import app.network.endpoints.UserInfoEndpoint;
import network.request.JsonPostRequest;

/**
 * Web API user info request; its answer, or the failure that stood in its way, reaches the
 * listener as a UserInfoResponse on the main thread.
 */
public class UserInfoRequest extends JsonPostRequest {

    public interface UserInfoListener {
        void onUserInfoLoaded(UserInfoResponse userInfoResponse);
    }

    public UserInfoRequest(UserInfoEndpoint endpoint, final UserInfoListener listener) {
        super(endpoint.url, endpoint.headers, endpoint.body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onUserInfoLoaded(parse(response, 200));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null) {
                    listener.onUserInfoLoaded(parse(null, null));
                } else {
                    listener.onUserInfoLoaded(parse(new String(error.networkResponse.data, Charset.forName("UTF-8")), error.networkResponse.statusCode));
                }
            }
        });
    }

    /**
     * Reads the answer's JSON; an answer that is not JSON, or none, is a failure to reach the
     * server.
     */
    public static UserInfoResponse parse(String json, Integer httpStatusCode) {
        UserInfoResponse response = null;
        try {
            response = new Gson().fromJson(json, UserInfoResponse.class);
        } catch (JsonParseException e) {
            response = null;
        }
        if (response == null) {
            response = new UserInfoResponse();
            response.message = "No se pudo establecer comunicaci\u00f3n con el servidor";
        }
        response.httpStatusCode = httpStatusCode;
        return response;
    }
}

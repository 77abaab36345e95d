/*
 * Posts a LoginEndpoint and hands the parsed LoginResponse, success or failure alike, to a single
 * callback.
 */
package app.network.requests;

import com.quadero.cargasube.gui.login.model.communications.login.response.LoginResponse;

import app.network.endpoints.LoginEndpoint;

/**
 * Web API login request.
 */
public class LoginRequest extends WebApiRequest<LoginResponse> {

    public interface LoginCallback {
        void onLoginResult(LoginResponse loginResponse);
    }

    public final LoginCallback callback;

    public LoginRequest(LoginEndpoint endpoint, LoginCallback callback) {
        // The endpoint supplies the path and headers, and its prebuilt JSON is the POST body.
        super(endpoint, endpoint.body, LoginResponse.class);
        this.callback = callback;
    }

    @Override
    public void deliver(LoginResponse response) {
        callback.onLoginResult(response);
    }
}

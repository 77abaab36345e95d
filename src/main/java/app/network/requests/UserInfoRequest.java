/*
 * Posts a UserInfoEndpoint and passes the parsed UserInfoResponse, whether success or failure, to
 * one listener.
 */
package app.network.requests;

import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponse;

import app.network.endpoints.UserInfoEndpoint;

/**
 * Web API user info request.
 */
public class UserInfoRequest extends WebApiRequest<UserInfoResponse> {

    public interface UserInfoListener {
        void onUserInfoLoaded(UserInfoResponse userInfoResponse);
    }

    public final UserInfoListener listener;

    public UserInfoRequest(UserInfoEndpoint endpoint, UserInfoListener listener) {
        // Path, bearer header and empty JSON body all come from the endpoint.
        super(endpoint, endpoint.body, UserInfoResponse.class);
        this.listener = listener;
    }

    @Override
    public void deliver(UserInfoResponse response) {
        // Failures reach the listener too, as a response carrying the status code and message that
        // parse set.
        listener.onUserInfoLoaded(response);
    }
}

/*
 * Builds the user-info call: the path, a bearer token header and a JSON body.
 */
package app.network.endpoints;

import network.request.header.ApiRequestBase;

/**
 * Web API user info (name, email, cards) of the user whose access token is sent.
 */
public class UserInfoEndpoint extends ApiRequestBase {

    public String body;

    public UserInfoEndpoint(String accessToken) {
        super("/Account/UserInfo");
        headers.put("Authorization", "Bearer " + accessToken);
        // An empty JSON object, because the user is identified by the token alone.
        body = "{}";
    }
}

/*
 * Gson fills its one field from the login answer's Data object; a missing key leaves it null.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login data: the access token for the later requests.
 */
public class LoginResponseData {

    @SerializedName("access_token")
    public String access_token;

    public String getAccess_token() {
        return access_token;
    }
}

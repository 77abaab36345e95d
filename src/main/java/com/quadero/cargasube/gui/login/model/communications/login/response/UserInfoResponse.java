package com.quadero.cargasube.gui.login.model.communications.login.response;

/**
 * Gson model of the web API user info answer.
 */
public class UserInfoResponse extends ApiResponse<UserInfoResponseData> {
}

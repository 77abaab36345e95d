package com.quadero.cargasube.gui.login.model.communications.login.response;

/**
 * Gson model of the web API login answer.
 */
public class LoginResponse extends ApiResponse<LoginResponseData> {
}

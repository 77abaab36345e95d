/*
 * Builds the login call's path and JSON body when it is constructed; LoginRequest then posts that
 * body.
 */
package app.network.endpoints;

import com.google.gson.JsonObject;

import network.request.header.ApiRequestBase;

/**
 * Web API login: the document, gender, key and reCAPTCHA token, sent as a JSON body.
 */
public class LoginEndpoint extends ApiRequestBase {

    public String body;

    public LoginEndpoint(Integer documentType, String documentNumber, String gender, String password, String recaptchaToken) {
        super("/Account/Login");
        JsonObject json = new JsonObject();
        json.addProperty("DocumentType", documentType);
        json.addProperty("DocumentNumber", documentNumber);
        json.addProperty("Gender", gender);
        json.addProperty("Password", password);
        json.addProperty("RecaptchaToken", recaptchaToken);
        // The JSON is built once here. ApiRequestBase gets only the path, and every value is sent
        // as given, the password included.
        body = json.toString();
    }
}

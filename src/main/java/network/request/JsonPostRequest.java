/*
 * Volley POST request that sends a fixed string body with a JSON content type and caller-given
 * headers, and passes the response to the listener as a string.
 */
package network.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JsonPostRequest extends StringRequest {
    public final String body;
    public final Map<String, String> headers;

    public JsonPostRequest(String url,
                           HashMap<String, String> headers,
                           String body,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.headers = headers;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        if (body == null) {
            return null;
        }
        // Encodes with the platform's default charset; returning null for a null body leaves the
        // request without a body.
        return body.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        //Use returned or empty header map
        return (headers == null) ? Collections.emptyMap() : headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

}

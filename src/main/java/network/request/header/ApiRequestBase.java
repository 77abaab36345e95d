package network.request.header;

import android.util.Pair;

import java.util.HashMap;

public abstract class ApiRequestBase {
    public String url;

    public final Pair<String, String> tokenHeader = new Pair<>(
            "__RequestVerificationToken",
            "<REQUEST_VERIFICATION_TOKEN>"
    );
    public final Pair<String, String> sourceHeader = new Pair<>(
            "__RequestVerificationSource",
            "<REQUEST_VERIFICATION_SOURCE>"
    );
    public HashMap<String, String> headers;
    public String tag;
    /**
     * actionUrl is appended unchanged, so any separator it needs must be part of it.
     */
    public ApiRequestBase(String actionUrl){
        // The system property "webapi.url" points the app at another web API (a stand-in on this
        // machine); without it the card system's address is used.
        this.url = System.getProperty("webapi.url", "https://cardservice.example/ApiIntegration") + actionUrl;
        // Each instance gets its own map, so headers one request adds don't reach other requests.
        headers = new HashMap<>();
        headers.put(tokenHeader.first, tokenHeader.second);
        headers.put(sourceHeader.first, sourceHeader.second);
    }
}

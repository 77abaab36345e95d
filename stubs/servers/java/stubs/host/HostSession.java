package stubs.host;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: one logged-in session of the host stand-in (one TCP connection after an accepted
 * login). data is free per-session state for the CommandHandler.
 */
public class HostSession {
    public int sessionId;
    public String userId;
    public String deviceKey;
    public final Map<String, Object> data = new HashMap<>();

    HostSession(int sessionId, String userId, String deviceKey) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceKey = deviceKey;
    }
}

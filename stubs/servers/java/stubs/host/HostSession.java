package stubs.host;

/**
 * Stand-in: one logged-in session of the host stand-in (one TCP connection after an accepted
 * login).
 */
public class HostSession {
    public int sessionId;
    public String userId;
    public String deviceKey;

    HostSession(int sessionId, String userId, String deviceKey) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceKey = deviceKey;
    }
}

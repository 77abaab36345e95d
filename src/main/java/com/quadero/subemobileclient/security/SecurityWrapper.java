/*
 * Declares native methods implemented in the library loaded as "sube", each returning an int
 * status, and sorts statuses into fatal and non-fatal around one threshold.
 */
package com.quadero.subemobileclient.security;

public class SecurityWrapper {
    public final native int vsamDeleteStoredData();

    public final native int vsamInit();

    public final native int vsamLoginRequestToken(byte[][] frames, byte[] deviceKey, byte[] sdkVersion, byte[] manufacturer, byte[] model, byte[] clientInfo);

    public final native int vsamLoginRequestWebApi(byte[][] frames, String loginId, String accessToken, byte[] deviceKey, byte[] sdkVersion, byte[] manufacturer, byte[] model, byte[] clientInfo);

    public final native int vsamTransact(byte[][] frames, int mode);

    static {
        // Runs when the class is initialized, so the library is loaded before any native method
        // can be called; if it cannot be found, loading throws UnsatisfiedLinkError.
        System.loadLibrary("sube");
    }

    public static boolean isNonFatalStatus(int status) {
        return !isFatalStatus(status);
    }

    public static boolean isFatalStatus(int status) {
        // The threshold is inclusive: 917503 is non-fatal and 917504 is fatal, and negative values
        // are non-fatal.
        return status >= 917504;
    }
}

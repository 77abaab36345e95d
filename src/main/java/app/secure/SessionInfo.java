/*
 * Gathers the device data that SecureChannel sends at login and creates the security module
 * instance the channel uses for every call.
 */
package app.secure;

import android.content.Context;

import com.quadero.subemobileclient.security.SecurityWrapper;

import app.util.SubeUtils;

import java.nio.charset.Charset;

/**
 * What the secure channel tells the host about this device: the device key (the device id's
 * bytes), the client's version text, and the security module that frames the data.
 */
public class SessionInfo {
    public byte[] deviceKey;
    public String clientInfo;
    public SecurityWrapper securityModule;

    public SessionInfo(Context context, String clientInfo) {
        // String.valueOf turns a null device id into the text "null", so deviceKey is never null.
        this.deviceKey = String.valueOf(SubeUtils.getDeviceId(context)).getBytes(Charset.forName("UTF-8"));
        this.clientInfo = clientInfo;
        this.securityModule = new SecurityWrapper();
    }
}

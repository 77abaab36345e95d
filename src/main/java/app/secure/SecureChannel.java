/*
 * Carries plain command payloads to the card system's host and back. roundTrip has the security
 * module wrap a payload, transact sends the wrapped frame over SocketConnection and has the module
 * unwrap the answer, and both check the module's status before trusting the bytes. login and
 * processLoginResponse only call the module. SessionInfo supplies the device data and the one
 * module instance that every method shares, so the login state it keeps is visible to later
 * wrapping.
 */
package app.secure;

import android.content.Context;
import android.os.Build;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.security.SecurityLibException;
import com.quadero.subemobileclient.security.SecurityWrapper;

import java.nio.charset.Charset;

import app.secure.result.TransactResult;
import app.socket.SocketConnection;
import app.util.SubeUtils;

/**
 * The link to the card system's host: the security module prepares and reads the frames, the
 * socket connection carries them. login only prepares the login frame; transact and roundTrip
 * need the connection to be open.
 */
public class SecureChannel {
    /** vsamTransact modes: read a host frame, wrap a plain payload, keep the login's credentials. */
    public static final int READ_FRAME = 1;
    public static final int WRAP_PAYLOAD = 2;
    public static final int KEEP_LOGIN = 3;

    public SessionInfo sessionInfo;
    public SocketConnection socketConnection;

    /**
     * A new SessionInfo reads the device id now, so the device key is fixed for the channel's
     * lifetime.
     */
    public SecureChannel(Context context, String clientInfo, SocketConnection socketConnection) {
        this.sessionInfo = new SessionInfo(context, clientInfo);
        this.socketConnection = socketConnection;
    }

    /**
     * Has the security module frame a login with the credentials it keeps into frames[0]. A fatal
     * status means there is nothing to log in with.
     */
    public int login(byte[][] frames) {
        Charset utf8 = Charset.forName("UTF-8");
        // Every field is sent as UTF-8 bytes, and the device key goes as upper-case hex. A device
        // id of "a1" becomes the text 6131, and SDK 30 becomes "30".
        return sessionInfo.securityModule.vsamLoginRequestToken(frames,
                SubeUtils.toHex(sessionInfo.deviceKey).getBytes(utf8),
                Integer.toString(Build.VERSION.SDK_INT).getBytes(utf8),
                Build.MANUFACTURER.getBytes(utf8),
                Build.MODEL.getBytes(utf8),
                sessionInfo.clientInfo.getBytes(utf8));
    }

    /**
     * Sends the frame in frames[0] and puts the plain payload of the host's answer in frames[1];
     * the result carries the status the host answered.
     */
    public TransactResult transact(byte[][] frames) throws SocketCommunicationException {
        // Slot 0 holds the host's raw answer. Slot 1 is left null for the module to fill with the
        // unwrapped payload.
        byte[][] reply = new byte[][]{socketConnection.sendAndReceive(frames[0]), null};
        // The status is reported whether or not it is fatal; the caller decides through
        // TransactResult.done.
        int status = sessionInfo.securityModule.vsamTransact(reply, READ_FRAME);
        frames[1] = reply[1];
        return new TransactResult(status);
    }

    /**
     * Sends one plain command payload inside the logged-in session and returns the host's plain
     * answer.
     */
    public byte[] roundTrip(byte[] payload) throws SocketCommunicationException, SecurityLibException {
        byte[][] request = new byte[][]{payload, null};
        // WRAP_PAYLOAD puts the wrapped frame into request[1]. A fatal status stops the call
        // before anything is sent.
        if (SecurityWrapper.isFatalStatus(sessionInfo.securityModule.vsamTransact(request, WRAP_PAYLOAD))) {
            throw new SecurityLibException("Error durante la encriptacion");
        }
        byte[][] frames = new byte[][]{request[1], null};
        // Without a non-fatal status, the unwrapped bytes are not returned and the caller gets an
        // exception instead.
        if (!transact(frames).done) {
            throw new SecurityLibException("Error durante la desencriptacion");
        }
        return frames[1];
    }

    /**
     * After an accepted web-API login, has the security module keep the user id and token the
     * host gave (into out[0] and out[1]) for later stored-credential logins.
     */
    public int processLoginResponse(byte[][] out) {
        // out is both input and output: the module reads and fills its slots in KEEP_LOGIN mode
        // and returns its status.
        return sessionInfo.securityModule.vsamTransact(out, KEEP_LOGIN);
    }
}

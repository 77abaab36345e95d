package stubs.card;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quadero.subemobileclient.security.SecurityWrapper;

import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

import api.response.SubeApiClient;
import app.card.parser.ErrorMessageMapper;
import app.secure.SessionInfo;
import app.util.SubeUtils;
import stubs.host.CardHost;
import stubs.host.HostServer;

/**
 * Test helper around the card stand-in: gets the app ready for card work (an NFC phone, a fresh
 * host stand-in with its card accounts, a user logged in through the web API so that the security
 * module holds stored credentials).
 */
public final class CardTaps {

    private CardTaps() {
    }

    /**
     * Starts the host stand-in on the port that server_port_value names, with a fresh CardHost,
     * forgets the app's singletons and logs user in as the web-API login does.
     */
    public static CardHost ready(Context context, String user) throws Exception {
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        com.quadero.cargasube.State.instance = null;
        com.quadero.cargasube.State.getInstance(context);
        com.quadero.subemobileclient.core.State.state = null;
        ErrorMessageMapper.instance = null;
        HostServer.start(Integer.parseInt(context.getString(com.quadero.cargasube.R.string.server_port_value)));
        CardHost host = CardHost.install();
        new SecurityWrapper().vsamDeleteStoredData();
        logIn(context, user);
        return host;
    }

    /**
     * The web-API login's second half: the host issues a token that the security module keeps as
     * the stored credentials.
     */
    public static void logIn(Context context, String user) throws Exception {
        SubeApiClient client = new SubeApiClient(context, SubeUtils.getVersion());
        SessionInfo info = client.communicator.sessionInfo;
        byte[][] frames = new byte[2][];
        info.securityModule.vsamLoginRequestWebApi(frames, user, "access-token",
                SubeUtils.toHex(info.deviceKey).getBytes(StandardCharsets.UTF_8), "35".getBytes(),
                "maker".getBytes(), "model".getBytes(), info.clientInfo.getBytes());
        client.client.connect();
        client.communicator.transact(frames);
        client.client.close();
        client.communicator.processLoginResponse(new byte[2][]);
    }
}

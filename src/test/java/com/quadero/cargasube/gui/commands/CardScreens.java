package com.quadero.cargasube.gui.commands;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.quadero.subemobileclient.security.SecurityWrapper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import api.response.SubeApiClient;
import app.card.parser.ErrorMessageMapper;
import app.secure.SessionInfo;
import app.ui.nfc.BaseNfcActivity;
import stubs.card.SimulatedCard;
import stubs.host.CardHost;
import stubs.host.HostServer;

/** Base of the NFC screen tests: the host stand-in with a logged-in user, and card taps. */
public abstract class CardScreens {
    protected Context context;
    protected CardHost host;
    /** The account of the card last issued by card(id, balance). */
    protected CardHost.Account account;

    @Before
    public void startHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        com.quadero.cargasube.State.instance = null;
        com.quadero.cargasube.State.getInstance(context);
        com.quadero.subemobileclient.core.State.state = null;
        ErrorMessageMapper.instance = null;
        HostServer.start(7100);
        host = CardHost.install();
        new SecurityWrapper().vsamDeleteStoredData();
        SubeApiClient client = new SubeApiClient(context, g.d.a.b.d.m.q.a.b());
        SessionInfo info = client.communicator.sessionInfo;
        byte[][] frames = new byte[2][];
        info.securityModule.vsamLoginRequestWebApi(frames, "1123M", "access-token",
                g.d.a.b.d.m.q.a.b(info.deviceKey).getBytes(StandardCharsets.UTF_8), "35".getBytes(),
                "maker".getBytes(), "model".getBytes(), info.clientInfo.getBytes());
        client.client.connect();
        client.communicator.transact(frames);
        client.client.close();
        client.communicator.processLoginResponse(new byte[2][]);
    }

    @After
    public void stopHost() {
        HostServer.stop();
    }

    /** A stand-in card that the host has issued with this number and balance. */
    protected SimulatedCard card(int id, int balance) {
        SimulatedCard card = new SimulatedCard(new byte[]{4, 0x21, 0x43, 0x65, (byte) id, 0x33, 0x44});
        account = host.issue(card, String.format("60612683%08d", id), balance);
        return card;
    }

    /** Holds the card to the started activity and waits until its outcome is on the screen. */
    protected static <T extends Activity> T hold(ActivityController<T> controller, SimulatedCard card)
            throws InterruptedException {
        controller.newIntent(card.tap());
        T activity = controller.get();
        for (int i = 0; i < 1000 && activity instanceof BaseNfcActivity && ((BaseNfcActivity) activity).busy; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

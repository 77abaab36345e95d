package com.quadero.cargasube.gui.commands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.command.viewmodel.NfcViewModel;
import app.ui.nfc.BalanceCheckBaseActivity;
import app.ui.nfc.BaseNfcActivity;
import stubs.card.CardTaps;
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
        host = CardTaps.ready(context, "1123M");
    }

    @After
    public void stopHost() {
        HostServer.stop();
    }

    /** A stand-in card that the host has issued with this number and balance. */
    protected SimulatedCard card(int id, int balance) {
        // Seven id bytes of which only the fifth varies, holding id cast to a byte, so ids 1 and
        // 257 give the same bytes.
        SimulatedCard card = new SimulatedCard(new byte[]{4, 0x21, 0x43, 0x65, (byte) id, 0x33, 0x44});
        // Card number: the fixed digits followed by id padded to eight digits, so id 42 ends in
        // 00000042.
        account = host.issue(card, String.format("60612683%08d", id), balance);
        return card;
    }

    /** Opens the screen, holds the card to it and waits until its outcome is on the screen. */
    protected static <T extends Activity> T hold(Class<T> screen, Intent start, SimulatedCard card)
            throws InterruptedException {
        com.quadero.cargasube.State.getInstance().cleanState(); // the card held before was taken away
        ActivityController<T> controller = Robolectric.buildActivity(screen, start).setup();
        // The tap arrives as a new intent after setup, as it would for a card held to an open
        // screen.
        controller.newIntent(card.tap());
        T activity = controller.get();
        settle(activity);
        return activity;
    }

    /** Waits until the screen's card read has ended and its outcome is on the screen. */
    protected static void settle(Activity activity) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; the last idle delivers the outcome
        // posted as the read ended.
        for (int i = 0; i < 1000 && running(activity); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    protected static boolean running(Activity activity) {
        // Any screen that is not a BaseNfcActivity must be a BalanceCheckBaseActivity, or the cast
        // throws.
        return activity instanceof BaseNfcActivity ? ((BaseNfcActivity) activity).busy
                : ((BalanceCheckBaseActivity) activity).viewModel.runState.getValue() == NfcViewModel.RunState.RUNNING;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

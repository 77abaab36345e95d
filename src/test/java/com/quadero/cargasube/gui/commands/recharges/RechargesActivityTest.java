package com.quadero.cargasube.gui.commands.recharges;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadero.cargasube.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.card.CardTaps;
import stubs.card.SimulatedCard;
import stubs.host.CardHost;
import stubs.host.HostServer;

import static org.junit.Assert.assertEquals;

/**
 * Issue 7: pending top-ups applied over NFC, from a stand-in card held to RechargesActivity through
 * the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargesActivityTest {
    private Context context;
    private CardHost host;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        host = CardTaps.ready(context, "1123M");
    }

    @After
    public void tearDown() {
        HostServer.stop();
    }

    private static SimulatedCard card(int id) {
        return new SimulatedCard(new byte[]{4, 0x21, 0x43, 0x65, (byte) id, 0x11, 0x22});
    }

    private static RechargesActivity hold(SimulatedCard card) throws InterruptedException {
        return CardTaps.hold(RechargesActivity.class, card);
    }

    private static String text(RechargesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPendingTopUpsShowTheAppliedAmountAndTheHostsNewBalance() throws Exception {
        SimulatedCard card = card(1);
        CardHost.Account account = host.issue(card, "6061268300000001", 1000, 500, 250);

        RechargesActivity activity = hold(card);

        assertEquals("$7.50", text(activity, R.id.textViewAppliedAmount));
        assertEquals("$17.50", text(activity, R.id.textViewSaldoActual));
        assertEquals(context.getString(R.string.no_recharges_command_result_message),
                text(activity, R.id.textViewRechargeResult));
        assertEquals(1750, account.balance);
        assertEquals(1750, card.value(5));
    }

    @Test
    public void cardWithNonePendingOrRefusedByTheHostShowsItsMessage() throws Exception {
        SimulatedCard none = card(2);
        host.issue(none, "6061268300000002", 300);
        RechargesActivity activity = hold(none);
        assertEquals(context.getString(R.string.lgserver_no_pending_recharges), text(activity, R.id.textViewRechargeResult));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutAppliedAmount).getVisibility());
        assertEquals("$3.00", text(activity, R.id.textViewSaldoActual));

        CardHost.Account blocked = host.issue(card(3), "6061268300000003", 300, 500);
        blocked.blocked = true;
        activity = hold(card(3));
        assertEquals(context.getString(R.string.error_card_blocked), text(activity, R.id.textViewCommandError));

        activity = hold(card(4)); // a card the host never issued
        assertEquals(context.getString(R.string.error_card_not_registered), text(activity, R.id.textViewCommandError));
    }

    @Test
    public void lostConfirmationIsResentFirstOnTheNextTap() throws Exception {
        SimulatedCard card = card(5);
        CardHost.Account account = host.issue(card, "6061268300000005", 1000, 400);
        account.lostConfirmations = Integer.MAX_VALUE;

        RechargesActivity activity = hold(card);
        assertEquals(context.getString(R.string.server_communication_error), text(activity, R.id.textViewCommandError));
        assertEquals(1000, account.balance);
        assertEquals(1400, card.value(5));

        account.lostConfirmations = 0;
        account.received.clear();
        activity = hold(card);
        assertEquals(Arrays.asList(9, 32), account.received);
        assertEquals(1400, account.balance);
        assertEquals("$14.00", text(activity, R.id.textViewSaldoActual));
    }
}

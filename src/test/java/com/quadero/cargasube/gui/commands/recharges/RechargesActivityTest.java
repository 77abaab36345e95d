/*
 * Opens RechargesActivity with a SimulatedCard while the shared account holds pending top-ups,
 * then checks the screen, the card and the account. Amounts are in cents: a balance of 1000 plus
 * top-ups of 500 and 250 leaves 1750 on both host and card, shown as $17.50. The last test stops
 * the host's confirmations during a tap. The card is written but the host is not, and the next tap
 * must bring the host level.
 */
package com.quadero.cargasube.gui.commands.recharges;

import android.view.View;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.commands.CardScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.card.SimulatedCard;

import static org.junit.Assert.assertEquals;

/**
 * Pending top-ups applied over NFC, from a stand-in card held to RechargesActivity through the
 * host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargesActivityTest extends CardScreens {

    private RechargesActivity recharges(SimulatedCard card) throws InterruptedException {
        return hold(RechargesActivity.class, null, card);
    }

    @Test
    public void twoPendingTopUpsShowTheAppliedAmountAndTheHostsNewBalance() throws Exception {
        SimulatedCard card = card(1, 1000);
        // These are queued before the card is held. Their sum, 750 cents, is the applied amount
        // shown as $7.50.
        account.pendingTopUps.addAll(Arrays.asList(500, 250));

        RechargesActivity activity = recharges(card);

        assertEquals("$7.50", text(activity, R.id.textViewAppliedAmount));
        assertEquals("$17.50", text(activity, R.id.textViewSaldoActual));
        assertEquals(context.getString(R.string.no_recharges_command_result_message),
                text(activity, R.id.textViewRechargeResult));
        assertEquals(1750, account.balance);
        // card.value(5) is the balance written on the card, and it must match the host's 1750.
        assertEquals(1750, card.value(5));
    }

    @Test
    public void cardWithNonePendingOrRefusedByTheHostShowsItsMessage() throws Exception {
        RechargesActivity activity = recharges(card(2, 300));
        assertEquals(context.getString(R.string.lgserver_no_pending_recharges), text(activity, R.id.textViewRechargeResult));
        // With nothing applied, the applied-amount row is hidden and only the untouched $3.00
        // balance shows.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutAppliedAmount).getVisibility());
        assertEquals("$3.00", text(activity, R.id.textViewSaldoActual));

        SimulatedCard refused = card(3, 300);
        // A top-up is pending, but the blocked flag makes the host refuse, so the screen shows the
        // refusal text.
        account.pendingTopUps.add(500);
        account.blocked = true;
        assertEquals(context.getString(R.string.error_card_blocked), text(recharges(refused), R.id.textViewCommandError));
    }

    @Test
    public void lostConfirmationIsResentFirstOnTheNextTap() throws Exception {
        SimulatedCard card = card(5, 1000);
        account.pendingTopUps.add(400);
        // With Integer.MAX_VALUE no confirmation gets through on this tap, so the card reaches
        // 1400 while the host stays at 1000.
        account.lostConfirmations = Integer.MAX_VALUE;

        RechargesActivity activity = recharges(card);
        assertEquals(context.getString(R.string.server_communication_error), text(activity, R.id.textViewCommandError));
        assertEquals(1000, account.balance);
        assertEquals(1400, card.value(5));

        account.lostConfirmations = 0;
        // After the record is cleared it holds only what the second tap sends: exactly 9 then 32.
        // After that tap, host and display both show 1400.
        account.received.clear();
        activity = recharges(card);
        assertEquals(Arrays.asList(9, 32), account.received);
        assertEquals(1400, account.balance);
        assertEquals("$14.00", text(activity, R.id.textViewSaldoActual));
    }
}

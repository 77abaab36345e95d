/*
 * Drives the two balance screens, BalanceCheckActivity and BalanceCheckActivityMvvm, by holding a
 * SimulatedCard to them through the inherited hold helper, then reads the resulting views. The
 * shared account from CardScreens is set before a screen opens, so a blocked flag set there
 * decides what the screen shows. Only the view-model screen is opened with the server address and
 * port extras from mvvmStart; the plain screen gets a null start intent. The last test puts an
 * NFC-B tag into the State singleton before setup and checks that each screen clears it.
 */
package com.quadero.cargasube.gui.commands.balance;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.commands.CardScreens;
import com.quadero.cargasube.gui.commands.balance.view.BalanceCheckActivityMvvm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.nfc.BalanceCheckBaseActivity;
import stubs.card.SimulatedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The balance over NFC, in both versions of the screen, through the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BalanceCheckActivityTest extends CardScreens {

    /**
     * A null start intent is passed, so this screen gets no extras, unlike mvvmScreen.
     */
    private Activity balanceScreen(SimulatedCard card) throws InterruptedException {
        return hold(BalanceCheckActivity.class, null, card);
    }

    /**
     * Takes the server address and port from string resources and puts them in as extras; every
     * view-model screen in these tests starts from this intent.
     */
    private Intent mvvmStart() {
        return new Intent(context, BalanceCheckActivityMvvm.class)
                .putExtra("SERVER_IP_KEY", context.getString(R.string.server_ip_value))
                .putExtra("SERVER_PORT_KEY", context.getString(R.string.server_port_value));
    }

    private Activity mvvmScreen(SimulatedCard card) throws InterruptedException {
        return hold(BalanceCheckActivityMvvm.class, mvvmStart(), card);
    }

    /**
     * Returns the balance text colour. The tests compare it with colorAccent for a positive
     * balance and colorNegativeBalance for a negative one.
     */
    private int colour(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textViewSaldoActual)).getCurrentTextColor();
    }

    @Test
    public void cardShowsItsGroupedNumberAndTheHostsBalanceAndCopiesTheNumber() throws Exception {
        // card(11, 12345) gives a number ending in 0011, shown in groups of four, and 12345 cents,
        // shown as $123.45.
        Activity activity = balanceScreen(card(11, 12345));

        assertEquals("6061 2683 0000 0011", text(activity, R.id.textViewCardNumber));
        assertEquals("$123.45", text(activity, R.id.textViewSaldoActual));
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), colour(activity));
        // Clicking the copy icon puts the number on the clipboard without the display spaces.
        activity.findViewById(R.id.imageViewCopyCardNumber).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6061268300000011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void viewModelScreenShowsANegativeBalanceThenReadsTheNextCardAndLetsBackThrough() throws Exception {
        // -250 cents shows as $-2.50, with the minus after the currency sign, in the
        // negative-balance colour.
        Activity activity = mvvmScreen(card(22, -250));

        assertEquals("6061 2683 0000 0022", text(activity, R.id.textViewCardNumber));
        assertEquals("$-2.50", text(activity, R.id.textViewSaldoActual));
        assertEquals(ContextCompat.getColor(context, R.color.colorNegativeBalance), colour(activity));

        ((BalanceCheckBaseActivity) activity).onNewIntent(card(23, 700).tap());
        // The card is read off the main thread, which shows the progress meanwhile.
        assertTrue(running(activity));
        // The second card's number and balance are checked only after settle, so the read started
        // by onNewIntent has reached the views; 700 cents shows as $7.00.
        settle(activity);
        assertEquals("6061 2683 0000 0023", text(activity, R.id.textViewCardNumber));
        assertEquals("$7.00", text(activity, R.id.textViewSaldoActual));
        // Once a read has completed, back finishes this screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardTheHostRefusesShowsItsErrorOnBothScreens() throws Exception {
        SimulatedCard card = card(33, 500);
        // The flag stays set for both screens, so each one shows the same error_card_blocked text
        // for the same card.
        account.blocked = true;
        String blocked = context.getString(R.string.error_card_blocked);

        assertEquals(blocked, text(balanceScreen(card), R.id.textViewCommandError));
        assertEquals(blocked, text(mvvmScreen(card), R.id.textViewCommandError));
    }

    /** A tag of another kind than the card's (NFC-B), held to the phone before a screen opens. */
    private static void holdTagWithoutNfcA() {
        // The tag lists only NFC_B, with one empty extras bundle to match its single technology.
        Tag other = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NFC_B}, new Bundle[]{new Bundle()}, 1, 1L, null);
        State.getInstance().setTag(other);
        // The tag's id is also stored as the uid, so State holds both before a screen opens.
        State.getInstance().setUid(other.getId());
    }

    @Test
    public void tagWithoutNfcAHeldBeforeIsDroppedOnBothScreens() {
        // The tag is stored again before the second screen because setting up the first one
        // cleared it.
        holdTagWithoutNfcA();
        Robolectric.buildActivity(BalanceCheckActivity.class).setup();
        assertNull(State.getInstance().getTag());

        holdTagWithoutNfcA();
        Robolectric.buildActivity(BalanceCheckActivityMvvm.class, mvvmStart()).setup();
        assertNull(State.getInstance().getTag());
    }
}

/*
 * Tests MainMenuActivity and the screens it opens: the four operation tiles, the drawer header and
 * items, the notices in the coordinator layout, night mode and the auto-opening switch. Before
 * each test a UserInfo is made for the context and the package manager reports NFC and MIFARE
 * support; the tiles are disabled once either is missing. Each menu is built with Robolectric, and
 * launches are read from the activity's shadow. texts flattens a view tree into one string, so
 * notices and headers can be checked without knowing their child view ids.
 */
package com.quadero.cargasube.gui.main;

import static androidx.appcompat.app.AppCompatDelegate.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;
import com.quadero.cargasube.CargaSubeApp;
import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.charge_sube.view.RechargeSubeActivity;
import com.quadero.cargasube.gui.commands.balance.BalanceCheckActivity;
import com.quadero.cargasube.gui.commands.recharges.RechargesActivity;
import com.quadero.cargasube.gui.commands.uses.RallaVexActivity;
import com.quadero.cargasube.gui.menu.about.AboutActivity;
import com.quadero.cargasube.gui.menu.settings.AutoOpenningControlActivity;
import com.quadero.cargasube.gui.menu.uses_extended.RallaVexExtendedActivity;
import com.quadero.cargasube.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tile ids, listed in the same order as the screens they open in eachTileOpensItsOperation.
     */
    private static final int[] TILES = {R.id.layoutAplicarCarga, R.id.layoutConsultarSaldo, R.id.layoutUltimosViajes, R.id.layoutCargarSube};

    @Before
    public void nfcPhoneAndNewUser() {
        new UserInfo(context);
        shadowOf(context.getPackageManager()).setSystemFeature(FEATURE_NFC, true);
        // Both features start on; a test that needs one off turns it off itself.
        shadowOf(context.getPackageManager()).setSystemFeature("com.nxp.mifare", true);
    }

    private static ActivityController<MainMenuActivity> menu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup();
    }

    /**
     * Consumes the next started activity, so repeated calls check successive launches in order.
     */
    private static void opens(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static NavigationView drawer(MainMenuActivity m) {
        return m.findViewById(R.id.navigation);
    }

    /**
     * A TextView adds its text followed by a bar, a ViewGroup adds its children's results depth
     * first, and any other view adds nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder all = new StringBuilder();
        // The instanceof test is in the loop condition, so a view that is not a group ends the
        // loop at once with an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void eachTileOpensItsOperation() {
        MainMenuActivity m = menu().get();
        Class<?>[] screens = {RechargesActivity.class, BalanceCheckActivity.class, RallaVexActivity.class, RechargeSubeActivity.class};
        // Each click is checked right away, which pairs TILES[i] with screens[i].
        for (int i = 0; i < 4; i++) {
            m.findViewById(TILES[i]).performClick();
            opens(m, screens[i]);
        }
    }

    @Test
    public void drawerShowsStoredUserAndOpensItsScreens() throws Exception {
        UserInfo.getInstance(context).saveUsername("Ana");
        UserInfo.getInstance(context).saveCardNumber("123456");
        MainMenuActivity m = menu().get();
        // The saved name comes first; the card number 123456 follows, masked so only 12 and 3456
        // show.
        assertEquals("Ana|SUBE\n**** **** 12** 3456|", texts(drawer(m).getHeaderView(0)));
        int[] items = {R.id.action_about_app, R.id.action_auto_opening, R.id.action_uses_extended};
        Class<?>[] screens = {AboutActivity.class, AutoOpenningControlActivity.class, RallaVexExtendedActivity.class};
        for (int i = 0; i < 3; i++) {
            // performIdentifierAction returns true only if the item was found and its action
            // performed.
            assertTrue(drawer(m).getMenu().performIdentifierAction(items[i], 0));
            opens(m, screens[i]);
        }
        // The about screen is built separately to check that it shows the versionName from the
        // package info.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.textViewAppVersion)).getText().toString());
    }

    @Test
    public void tagIsKeptAndCardlessPhonesGetTilesDisabled() {
        ActivityController<MainMenuActivity> c = menu();
        byte[] uid = {1, 2, 3, 4};
        // A tag-discovered intent delivered to the running menu stores its EXTRA_ID in State.
        c.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, uid)
                .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        assertArrayEquals(uid, State.getInstance().getUid());
        // Draining the looper lets the notice asking the user to select an operation appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(c.get().findViewById(R.id.coordinatorLayout)).contains("Para operar seleccion\u00e1"));

        // A menu reads the features when it is created. Without MIFARE every tile is disabled; the
        // second menu lacks both MIFARE and NFC hardware.
        shadowOf(context.getPackageManager()).setSystemFeature("com.nxp.mifare", false);
        MainMenuActivity noMifare = menu().get();
        for (int tile : TILES) assertFalse(noMifare.findViewById(tile).isEnabled());
        ShadowNfcAdapter.setNfcHardwareExists(false);
        MainMenuActivity noNfc = menu().get();
        for (int tile : TILES) assertFalse(noNfc.findViewById(tile).isEnabled());
    }

    @Test
    public void lostConnectionAndNfcTurnedOffShowTheirNotices() {
        // NFC is enabled first, so neither notice shows when the menu opens.
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
        View coordinator = menu().get().findViewById(R.id.coordinatorLayout);
        shadowOf(Looper.getMainLooper()).idle();
        String offline = context.getString(R.string.no_internet_connectivity), nfcOff = "Para operar ten\u00e9s que activar NFC";
        assertFalse(texts(coordinator).contains(offline));
        assertFalse(texts(coordinator).contains(nfcOff));

        // With no active network, the connectivity broadcast makes the menu show the offline
        // notice once the looper is drained.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(coordinator).contains(offline));

        // An adapter-state broadcast carrying STATE_OFF brings up the notice asking the user to
        // turn on NFC.
        context.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
                .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(coordinator).contains(nfcOff));
    }

    private static Switch nightSwitch(MainMenuActivity m) {
        // The night switch is inside the action view of the action_dark drawer item.
        return drawer(m).getMenu().findItem(R.id.action_dark).getActionView().findViewById(R.id.switch1);
    }

    @Test
    public void nightModeIsStoredAndAppliedAgainAtStart() throws Exception {
        // Menus left by earlier tests are not recreated when the mode changes.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field of AppCompatDelegate, so it is reached by
        // reflection and emptied.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<MainMenuActivity> c = menu();
        assertFalse(nightSwitch(c.get()).isChecked());
        // The looper is drained after the click so the mode change is applied before the switch is
        // read again.
        nightSwitch(c.get()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nightSwitch(c.get()).isChecked());
        // The menu is torn down, so the mode at the next start can only come from what was stored.
        c.pause().stop().destroy();

        // Resetting to follow-system before calling the app's onCreate shows that onCreate
        // restores night mode. It is reset again afterwards so later tests start from
        // follow-system.
        setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
        ((CargaSubeApp) context).onCreate();
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode());
        setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static Switch autoOpening() {
        // Each call builds a new screen, so its checked state is read from storage and is not
        // carried over from an earlier view.
        return Robolectric.buildActivity(AutoOpenningControlActivity.class).setup().get().findViewById(R.id.switchAutoOpening);
    }

    @Test
    public void autoOpeningSwitchDisablesAndEnablesTheAlias() {
        ComponentName alias = new ComponentName(context, "com.quadero.cargasube.SplashActivity");
        Switch sw = autoOpening();
        // The switch starts checked. The first click disables the alias and the second enables it
        // again, and each time a new screen shows the same state.
        assertTrue(sw.isChecked());
        int[] states = {COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_ENABLED};
        for (int state : states) {
            sw.performClick();
            assertEquals(state, context.getPackageManager().getComponentEnabledSetting(alias));
            assertEquals(sw.isChecked(), autoOpening().isChecked());
        }
    }
}

package com.quadero.cargasube.gui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private static final int[] TILES = {R.id.layoutAplicarCarga, R.id.layoutConsultarSaldo, R.id.layoutUltimosViajes, R.id.layoutCargarSube};

    @Before
    public void nfcPhoneAndNewUser() {
        new UserInfo(context);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(context.getPackageManager()).setSystemFeature("com.nxp.mifare", true);
    }

    @After
    public void followSystemMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static ActivityController<MainMenuActivity> menu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean shows(View v, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void eachTileOpensItsOperation() {
        MainMenuActivity m = menu().get();
        Class<?>[] screens = {RechargesActivity.class, BalanceCheckActivity.class, RallaVexActivity.class, RechargeSubeActivity.class};
        int logged = FirebaseAnalytics.getInstance(m).getLoggedEvents().size();
        for (int i = 0; i < 4; i++) {
            m.findViewById(TILES[i]).performClick();
            assertEquals(screens[i].getName(), started(m));
        }
        assertEquals(logged + 4, FirebaseAnalytics.getInstance(m).getLoggedEvents().size());
    }

    @Test
    public void drawerShowsStoredUserAndOpensItsScreens() {
        UserInfo.getInstance(context).saveUsername("Ana");
        UserInfo.getInstance(context).saveCardNumber("123456");
        MainMenuActivity m = menu().get();
        View header = ((NavigationView) m.findViewById(R.id.navigation)).getHeaderView(0);
        assertTrue(shows(header, "Ana"));
        assertTrue(shows(header, "SUBE\n**** **** 12** 3456"));
        Menu drawer = ((NavigationView) m.findViewById(R.id.navigation)).getMenu();
        int[] items = {R.id.action_about_app, R.id.action_auto_opening, R.id.action_uses_extended};
        Class<?>[] screens = {AboutActivity.class, AutoOpenningControlActivity.class, RallaVexExtendedActivity.class};
        for (int i = 0; i < 3; i++) {
            assertTrue(drawer.performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), started(m));
        }
    }

    @Test
    public void tagIsKeptAndPhonesThatCannotReadCardsGetTilesDisabled() {
        ActivityController<MainMenuActivity> c = menu();
        byte[] uid = {1, 2, 3, 4};
        c.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, uid)
                .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        assertArrayEquals(uid, State.getInstance().getUid());
        assertTrue(shows(c.get().findViewById(R.id.coordinatorLayout), "Para operar seleccion\u00e1 alguna de las opciones"));
        for (int tile : TILES) assertTrue(c.get().findViewById(tile).isEnabled());

        shadowOf(context.getPackageManager()).setSystemFeature("com.nxp.mifare", false);
        MainMenuActivity noMifare = menu().get();
        assertTrue(shows(noMifare.findViewById(R.id.coordinatorLayout), noMifare.getString(R.string.no_nxp_supported)));
        for (int tile : TILES) assertFalse(noMifare.findViewById(tile).isEnabled());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        MainMenuActivity noNfc = menu().get();
        assertTrue(shows(noNfc.findViewById(R.id.coordinatorLayout), noNfc.getString(R.string.no_nfc_supported)));
        for (int tile : TILES) assertFalse(noNfc.findViewById(tile).isEnabled());
    }

    private static Switch nightSwitch(MainMenuActivity m) {
        Menu drawer = ((NavigationView) m.findViewById(R.id.navigation)).getMenu();
        return drawer.findItem(R.id.action_dark).getActionView().findViewById(R.id.switch1);
    }

    @Test
    public void nightModeIsStoredAndAppliedAgainAtStart() {
        Switch night = nightSwitch(menu().get());
        assertFalse(night.isChecked());
        night.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, (int) UserInfo.getInstance(context).getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((CargaSubeApp) context).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(nightSwitch(menu().get()).isChecked());
    }

    @Test
    public void autoOpeningSwitchDisablesAndEnablesTheAlias() {
        ComponentName alias = new ComponentName(context, "com.quadero.cargasube.SplashActivity");
        Switch sw = Robolectric.buildActivity(AutoOpenningControlActivity.class).setup().get().findViewById(R.id.switchAutoOpening);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(alias));
        assertFalse(((Switch) Robolectric.buildActivity(AutoOpenningControlActivity.class).setup().get().findViewById(R.id.switchAutoOpening)).isChecked());
        sw.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(alias));
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.textViewAppVersion)).getText().toString());
        assertEquals(1600, about.findViewById(R.id.linearLayoutCargarSube).getAnimation().getStartOffset());
    }
}

/*
 * Main menu screen. On creation it sets the shared onceLoggedIn flag in State, and when the device
 * lacks NFC or the NXP MIFARE feature it shows a lasting warning and disables the four operation
 * tiles, except in debuggable builds. NFC foreground dispatch runs only between onResume and
 * onPause, and a tag discovered meanwhile is stored in State. showInstructions builds the drawer,
 * its header views and the night-mode switch; onResume fills those header views, so it needs them
 * set first. Tile taps open the matching activity and log an analytics event.
 */
package com.quadero.cargasube.gui.main;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

import app.card.NfcForegroundHelper;
import app.login.NfcActivity;
import app.main.menu.NightModeListener;
import app.util.SubeUtils;

public class MainMenuActivity extends NfcActivity {

    public static final String TAG = MainMenuActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public TextView userNameView;
    public TextView cardNumberView;

    /**
     * Recreated on every onResume and disabled in onPause, so it refers to the helper enabled for
     * the current resumed period.
     */
    public NfcForegroundHelper helper;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check comes first so an intent with no action is skipped instead of throwing;
        // any action other than ACTION_TAG_DISCOVERED is skipped as well.
        if (intent.getAction() != null && intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            // The tag object and its identifier bytes go into the shared State singleton rather
            // than into this activity.
            State.getInstance().setTag(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
            State.getInstance().setUid(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));

            // Discovering a card here starts no operation; the user is only told to pick one of
            // the menu options.
            Snackbar.make(findViewById(R.id.coordinatorLayout), "Para operar seleccion\u00e1 alguna de las opciones", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        helper = new NfcForegroundHelper(this);
        helper.enable(this);

        final UserInfo userInfo = UserInfo.getInstance(this);
        final String userName = userInfo.getUsername();
        final String cardNumber = userInfo.getFormattedCardNumber();
        String deviceId = SubeUtils.getDeviceId(getApplicationContext());

        // record the device id as the reporting user id
        FirebaseCrashlytics.getInstance().setUserId(deviceId);

        // Example: a null or empty card number yields SUBE, a line break, then the prompt to link
        // a card; otherwise the second line is the formatted card number.
        final String cardNumberText = String.format("SUBE\n%s",
                TextUtils.isEmpty(cardNumber) ? "Asoci\u00e1 una tarjeta" : cardNumber);

        userNameView.setText(userName);

        // userNameView and cardNumberView come from showInstructions and must be set by now. The
        // card line is only rewritten when a user name exists; with an empty name it keeps its
        // previous text.
        if (!TextUtils.isEmpty(userName)) {
            cardNumberView.setText(cardNumberText);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with enable in onResume, so foreground dispatch is off while the
        // activity is not in front.
        helper.disable(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Set on each creation, whatever the NFC checks below find.
        State.getInstance().setOnceLoggedIn(true);

        // True when the app is marked debuggable; such builds skip both warnings below and keep
        // every tile enabled.
        final boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        if (!NfcForegroundHelper.isNfcAvailable(this)) {
            if (!isDebuggable) {
                Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.no_nfc_supported), Snackbar.LENGTH_INDEFINITE).show();
                disableMenuItems();
            }
        } else {
            // With NFC present the device must also report the com.nxp.mifare system feature;
            // without it the same warn-and-disable path runs with a different message.
            final boolean isNXPSupported = getBaseContext().getPackageManager().hasSystemFeature("com.nxp.mifare");

            if (!isNXPSupported) {
                if (!isDebuggable) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout),
                            getString(R.string.no_nxp_supported),
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("DETALLES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.show();
                    disableMenuItems();
                }
            }
        }
    }

    /**
     * Disables the four tiles whose ids onButtonClick handles; a disabled view ignores taps, so
     * none of those activities can be opened. Nothing in this activity enables them again.
     */
    public final void disableMenuItems() {
        final FrameLayout layoutAplicarCarga = findViewById(R.id.layoutAplicarCarga);
        final FrameLayout layoutConsultarSaldo = findViewById(R.id.layoutConsultarSaldo);
        final FrameLayout layoutUltimosViajes = findViewById(R.id.layoutUltimosViajes);
        final FrameLayout layoutCargarSube = findViewById(R.id.layoutCargarSube);

        layoutAplicarCarga.setEnabled(false);
        layoutConsultarSaldo.setEnabled(false);
        layoutUltimosViajes.setEnabled(false);
        layoutCargarSube.setEnabled(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public CharSequence getToolbarTitle() {
        return null;
    }

    @Override
    public void showInstructions() {
        // Same layout as getLayoutResId; every lookup below searches it, so it must be set first.
        setContentView(R.layout.activity_main_menu);

        setupToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        // Built after setupToolbar because it takes the inherited toolbar field; registered as
        // drawer listener so the toolbar icon follows the drawer's open state.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        final NavigationView navigationView = findViewById(R.id.navigation);
        // Index 0 is the drawer's first header view, which holds the name and card-number text
        // views.
        final View headerView = navigationView.getHeaderView(0);

        userNameView = headerView.findViewById(R.id.nav_drawer_header_name);
        cardNumberView = headerView.findViewById(R.id.nav_drawer_header_card_number);

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(MainMenuActivity.this));
        // The listener returns false, so a tapped item starts the intent it holds.
        navigationView.getMenu().findItem(R.id.action_about_app).setIntent(new Intent(this, AboutActivity.class));
        navigationView.getMenu().findItem(R.id.action_auto_opening).setIntent(new Intent(this, AutoOpenningControlActivity.class));
        navigationView.getMenu().findItem(R.id.action_uses_extended).setIntent(new Intent(this, RallaVexExtendedActivity.class));

        final MenuItem nightMode = navigationView.getMenu().findItem(R.id.action_dark);
        // The switch lives in the action view attached to the night-mode menu item, not in the
        // activity layout.
        final Switch nightModeSwitch = nightMode.getActionView().findViewById(R.id.switch1);

        final int nightModeState = UserInfo.getInstance(getApplication()).getNightMode();

        // Example of the mapping: MODE_NIGHT_NO unchecks the switch, while follow-system, yes and
        // auto-battery all check it. Any other stored value leaves the switch as the layout
        // defines it.
        if (nightModeState == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            nightModeSwitch.setChecked(true);
        } else if (nightModeState == AppCompatDelegate.MODE_NIGHT_NO) {
            nightModeSwitch.setChecked(false);
        } else if (nightModeState == AppCompatDelegate.MODE_NIGHT_YES
                || nightModeState == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) {
            nightModeSwitch.setChecked(true);
        }

        // Attached only after the initial state is set, so the setChecked calls above do not fire
        // NightModeListener.
        nightModeSwitch.setOnCheckedChangeListener(new NightModeListener(MainMenuActivity.this));
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer icon in line with the drawer's restored state; drawerToggle must
        // already be built by showInstructions.
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default handling and leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Click handler for the four menu tiles: each view id picks both the target activity and the
     * analytics item name.
     */
    public void onButtonClick(View view) {

        final Bundle bundle = new Bundle();
        Intent intent = null;

        switch (view.getId()) {
            case R.id.layoutAplicarCarga:
                intent = new Intent(MainMenuActivity.this, RechargesActivity.class);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Acreditar cargas");
                break;

            case R.id.layoutConsultarSaldo:
                intent = new Intent(MainMenuActivity.this, BalanceCheckActivity.class);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ver saldo");
                break;

            case R.id.layoutUltimosViajes:
                intent = new Intent(MainMenuActivity.this, RallaVexActivity.class);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ultimo viaje");
                break;

            case R.id.layoutCargarSube:
                intent = new Intent(MainMenuActivity.this, RechargeSubeActivity.class);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Cargar SUBE");
                break;
        }

        // An unknown view id leaves intent null, so nothing is logged or started; a known one logs
        // SELECT_CONTENT with its item name before opening the screen.
        if (intent != null) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            startActivity(intent);
        }

    }

}

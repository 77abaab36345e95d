/*
 * Tests the recharge screen's two wallet lists under Robolectric: the upper list of chosen payment
 * methods, four rows led by placeholders for a new user, and the lower list of the rest. One test
 * picks a wallet, restarts the screen to find the choice kept in UserInfo, and swipes it away. The
 * other clicks chosen methods of each link type and checks the intent each one starts. settle
 * waits for lists diffed off the main thread, and swipeRight feeds a touch gesture.
 */
package com.quadero.cargasube.gui.charge_sube.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadero.cargasube.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.charge.wallet.model.PromotionInfo;
import app.charge.wallet.selected.holder.SelectedWalletViewHolder;
import app.charge.wallet.unselected.holder.WalletViewHolder;

@RunWith(RobolectricTestRunner.class)
public class RechargeSubeActivityTest {

    /**
     * The Robolectric application, shared by UserInfo and the activities built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshUser() {
        // A new user: the static preferences point at this test's empty store.
        new UserInfo(context);
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Later lists are diffed on a background thread, then posted back: wait in real time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs two more seconds of delayed main-thread work, such as item animations, after the
        // condition holds or the rounds run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<PromotionInfo> wallets(RecyclerView list) {
        // getCurrentList is the last list the adapter committed, so it lags a submitted list until
        // its diff is posted back.
        return ((androidx.recyclerview.widget.ListAdapter<PromotionInfo, ?>) list.getAdapter()).getCurrentList();
    }

    private static void swipeRight(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // X positions of the gesture: a short start, then 40% and 90% of the list's width; for a
        // 1000-pixel list the last two are 400 and 900.
        float[] xs = {10, 40, 80, list.getWidth() * 0.4f, list.getWidth() * 0.9f};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // Lifts 300 ms after the press at the last x, ending a rightward drag along the row's
        // middle line.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // Lets the swipe's animation and the removal it triggers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void addKeepAcrossRestartAndSwipeAway() throws InterruptedException {
        ActivityController<RechargeSubeActivity> controller = Robolectric.buildActivity(RechargeSubeActivity.class).setup();
        RechargeSubeActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows above, led by a placeholder for a new user, and fourteen wallets below.
        assertEquals(4, wallets(activity.selectedWalletsRecyclerView).size());
        assertEquals("placeholder", wallets(activity.selectedWalletsRecyclerView).get(0).name);
        assertEquals(14, wallets(activity.nonSelectedWalletsRecyclerView).size());

        // Tap the first wallet below: it moves to the top of the upper list.
        WalletViewHolder below = (WalletViewHolder) activity.nonSelectedWalletsRecyclerView.findViewHolderForAdapterPosition(0);
        // The name is kept to find the wallet again after it moves and after the restart.
        String name = below.getNameView().getText().toString();
        below.getLogoView().performClick();
        RecyclerView upper = activity.selectedWalletsRecyclerView;
        settle(() -> name.equals(wallets(upper).get(0).name));
        assertEquals(name, wallets(activity.selectedWalletsRecyclerView).get(0).name);
        // The upper list still has four rows: the wallet takes a placeholder's place.
        assertEquals(4, wallets(activity.selectedWalletsRecyclerView).size());
        // Ends the activity fully so that the next one is built from stored state alone.
        controller.pause().stop().destroy();

        // A fresh start shows the stored choice.
        new UserInfo(context);
        controller = Robolectric.buildActivity(RechargeSubeActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectedWalletViewHolder above = (SelectedWalletViewHolder) activity.selectedWalletsRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(name, above.getNameView().getText().toString());
        // One wallet fewer below: 14 minus the chosen one.
        assertEquals(13, wallets(activity.nonSelectedWalletsRecyclerView).size());

        // Swipe it away: the upper list is placeholders again and the wallet is back below.
        RecyclerView upper2 = activity.selectedWalletsRecyclerView;
        // Swipes the chosen row itself, found at position 0 after the restart.
        swipeRight(upper2, above.itemView);
        RecyclerView lower = activity.nonSelectedWalletsRecyclerView;
        settle(() -> wallets(lower).size() == 14 && "placeholder".equals(wallets(upper2).get(0).name));
        assertEquals("placeholder", wallets(activity.selectedWalletsRecyclerView).get(0).name);
        assertEquals(name, wallets(activity.nonSelectedWalletsRecyclerView).get(0).name);
        // The swipe also clears the stored choice, not just the row.
        assertTrue(UserInfo.getInstance(context).getSelectedPaymentMethods().isEmpty());
    }

    @Test
    public void eachActionTypeOpensItsTarget() {
        // Saved in this order, so the first method shows in upper row 0 and the second in row 1.
        UserInfo.getInstance(context).saveNewSelectedPaymentMethod("modo");
        UserInfo.getInstance(context).saveNewSelectedPaymentMethod("paymovil");
        RechargeSubeActivity activity = Robolectric.buildActivity(RechargeSubeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView upper = activity.selectedWalletsRecyclerView;

        // Deeplink: ACTION_VIEW on the link, logged as the chosen method.
        upper.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each step reads the one its own
        // click started.
        Intent deeplink = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deeplink.getAction());
        assertEquals("modo://", deeplink.getDataString());
        // The last logged event is the one from this click.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("select_payment_method", last.first);
        assertEquals("modo", last.second.getString("method"));

        // Package name, not installed: its store page.
        View paymovilRow = upper.findViewHolderForAdapterPosition(1).itemView;
        // The second method carries a package name; with no such app installed, the click opens
        // its store listing.
        paymovilRow.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ar.com.paymovil", store.getDataString());

        // Package name, installed: that app is launched.
        PackageInfo info = new PackageInfo();
        info.packageName = "ar.com.paymovil";
        // The package and a launcher activity for it are both registered, so a launch intent for
        // that package can resolve.
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "ar.com.paymovil";
        launcher.activityInfo.name = "ar.com.paymovil.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ar.com.paymovil"), launcher);
        // Same row clicked again; the intent now names the installed package's component.
        paymovilRow.performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("ar.com.paymovil", launch.getComponent().getPackageName());

        // Web link: the embedded browser with the address.
        RechargeSubeActivity.Companion.handleLinkOpen(activity, PromotionInfo.ActionType.WEB_LINK, "https://example.org/", "web");
        // handleLinkOpen is a Kotlin companion function, called directly here with a web-link
        // action instead of through a row.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quadero.cargasube.gui.common.view.EmbeddedBrowserActivity", browser.getComponent().getClassName());
        // The extra key matches EmbeddedBrowserActivity.URL_KEY, whose value equals its name.
        assertEquals("https://example.org/", browser.getStringExtra("URL_KEY"));
    }
}

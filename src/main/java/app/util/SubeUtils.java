/*
 * Shared static helpers used across the screens and the secure channel. openLink,
 * openCreateAccount, openKeyRecovery and openStorePage all go through start, which adds the
 * new-task flag when the context is not an activity. showUpdateRequired and showUserLimitExceeded
 * both go through showDialog, which picks the dialog by what the activity implements. getDeviceId
 * and toHex feed the device key that SecureChannel sends at login.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.common.view.EmbeddedBrowserActivity;
import com.quadero.cargasube.gui.login.form.FormLoginActivity;

import app.ui.dialog.AlertDialogFragment;
import app.ui.dialog.choice.ChoiceDialogFragment;
import app.ui.dialog.error.ErrorDialogFragment;

/**
 * The app's utility members: connectivity, analytics, links, dialogs and device data.
 */
public final class SubeUtils {

    // The app's version text; matches versionName in the manifest.
    public static final String VERSION = "1.0";

    // Whether the device has a connected network.
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated as no network, and getActiveNetworkInfo gives null when there
        // is no default network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Logs an analytics event with its parameters.
    public static void logEvent(Context context, String event, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    // Opens the link in the embedded browser.
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(context, EmbeddedBrowserActivity.class);
        // The link is passed under the URL_KEY extra.
        intent.putExtra("URL_KEY", url);
        // Going through start lets a non-activity context open the browser.
        start(context, intent);
    }

    // Sends the user back to the login form, dropping the screens behind it.
    public static void goToLogin(Context context) {
        Intent intent = new Intent(context, FormLoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task and makes the login form its root, so Back
        // cannot return to a signed-in screen; NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // Tells the user the app must be updated.
    public static void showUpdateRequired(Activity activity) {
        // Both notices use the update button texts when shown as a choice, whatever their title
        // says.
        showDialog(activity, R.string.update_dialog_title, R.string.update_dialog_message);
    }

    // Tells the user the user limit is exceeded.
    public static void showUserLimitExceeded(Activity activity) {
        showDialog(activity, R.string.user_limit_dialog_title, R.string.user_limit_dialog_message);
    }

    // Opens the create-account page.
    public static void openCreateAccount(Activity activity) {
        openLink(activity, activity.getString(R.string.create_account_url));
    }

    // Opens the key-recovery page.
    public static void openKeyRecovery(Activity activity) {
        openLink(activity, activity.getString(R.string.key_recovery_url));
    }

    // Opens the app's store page.
    public static void openStorePage(Context context) {
        // The store page is for this app's own package, read at run time from the context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_url) + context.getPackageName()));
        start(context, intent);
    }

    // The app's version text.
    public static String getVersion() {
        // Returns the constant, not a value read from the installed package.
        return VERSION;
    }

    // The device id (ANDROID_ID).
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The bytes as upper-case hex text.
    public static String toHex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            // Masking with 0xFF keeps negative bytes positive, so {0x0A, -1} gives "0AFF".
            text.append(String.format("%02X", value & 0xFF));
        }
        return text.toString();
    }

    // Starts the intent, in a new task when the context is not an activity.
    private static void start(Context context, Intent intent) {
        // Outside an activity there is no task to join, so the intent needs NEW_TASK to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Shows an update-or-leave choice to hosts that take it, else a plain notice.
    private static void showDialog(Activity activity, int title, int message) {
        DialogFragment dialog;
        // Only an activity that implements ChoiceDialogListener gets the two-button dialog; any
        // other gets a single error notice with the message alone.
        if (activity instanceof ChoiceDialogFragment.ChoiceDialogListener) {
            Bundle arguments = new Bundle();
            arguments.putString("title", activity.getString(title));
            arguments.putString("message", activity.getString(message));
            // The title and message are resolved to text here, along with the positive and
            // negative button labels.
            arguments.putSerializable("buttonsConfiguration", AlertDialogFragment.ButtonsConfiguration.POSITIVE_AND_NEGATIVE);
            arguments.putString("positiveButtonTextKey", activity.getString(R.string.update_dialog_positive));
            arguments.putString("negativeButtonTextKey", activity.getString(R.string.update_dialog_negative));
            dialog = new ChoiceDialogFragment();
            dialog.setArguments(arguments);
        } else {
            dialog = ErrorDialogFragment.newInstance(activity, false, activity.getString(message));
        }
        // The activity must be a FragmentActivity for this cast. Both kinds of dialog use the same
        // "choice_dialog" tag.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "choice_dialog");
    }
}

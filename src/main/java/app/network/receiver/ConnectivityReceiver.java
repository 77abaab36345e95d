/*
 * Forwards connectivity changes to a single listener held in a static field, so every instance
 * notifies the listener of the most recently constructed receiver.
 */
package app.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.util.SubeUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static final String TAG = ConnectivityReceiver.class.getSimpleName();
    public static ConnectivityListener listener  = null;

    public ConnectivityReceiver(ConnectivityListener listener) {
        ConnectivityReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sticky replays delivered at registration are skipped, so the listener hears only real
        // changes. It gets the result of isNetworkAvailable rather than anything read from the
        // intent.
        if (!isInitialStickyBroadcast() && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityListener listener = ConnectivityReceiver.listener;
            if (listener != null) {
                listener.onConnectivityChanged(SubeUtils.isNetworkAvailable(context));
            }
        }
    }


    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isOnline);
    }
}

/*
 * Reports NFC adapter state changes to a listener held in a static field, which each new receiver
 * overwrites.
 */
package app.nfc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

public class NfcStateReceiver extends BroadcastReceiver {

    public static final String TAG = NfcStateReceiver.class.getSimpleName();
    public static NfcStateListener listener = null;

    public NfcStateReceiver(NfcStateListener listener) {
        NfcStateReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the sticky broadcast replayed on registration, as well as any other action.
        if (!isInitialStickyBroadcast() && intent.getAction().equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
            // A missing state extra is read as STATE_OFF, and the value is passed on unchanged.
            int extra = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
            listener.onAdapterStateChanged(extra);
        }
    }

    public interface NfcStateListener {
        void onAdapterStateChanged(int extra);
    }
}

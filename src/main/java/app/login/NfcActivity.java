package app.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;

import app.nfc.receiver.NfcStateReceiver;
import app.nfc.receiver.NfcStateReceiver.NfcStateListener;

/**
 * Activity atenta al estado del adaptador NFC. Trabaja con un NfcStateReceiver
 * para estar atento a los cambios de estado del Adapter NFC, muestra Snackbar cuando el estado
 * cambia y busca el adaptador NFC.
 */
public abstract class NfcActivity extends ToolbarActivity implements NfcStateListener {

    public NfcStateReceiver nfcReceiver;
    public Snackbar nfcSnackbar;

    @Override
    public void onAdapterStateChanged(int state) {
        updateNfcSnackbar(state);
    }

    /**
     * Keeps the last created notice in nfcSnackbar so that STATE_ON can act on it.
     */
    public final void updateNfcSnackbar(int state) {
        // Any other state value leaves the current notice as it is.
        switch (state) {
            // Off and turning off both show the indefinite notice, with an action that opens the
            // NFC settings.
            case NfcAdapter.STATE_OFF:
            case NfcAdapter.STATE_TURNING_OFF:

                Snackbar offSnackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), "Para operar ten\u00e9s que activar NFC", Snackbar.LENGTH_INDEFINITE);
                offSnackbar.setAction("Configurar", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }
                });
                // Stored so that a later STATE_ON reaches this notice.
                nfcSnackbar = offSnackbar;
                nfcSnackbar.show();
                break;
            case NfcAdapter.STATE_TURNING_ON:
                // Replaces the stored reference with a short notice.
                nfcSnackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), "Activando NFC", Snackbar.LENGTH_SHORT);
                nfcSnackbar.show();
                break;
            case NfcAdapter.STATE_ON:
                // Null if no notice has been created yet, for example when NFC is already on at
                // the first start.
                if (nfcSnackbar != null) {
                    nfcSnackbar.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onStart and unregistered in onStop, so state changes arrive only while the
        // activity is started.
        nfcReceiver = new NfcStateReceiver(this);


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registramos el receiver para que...
        registerReceiver(
                nfcReceiver,
                new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) // ...esté atento a los cambios del NFC mientras se esté en la Activity...
        );
        // Devices without an adapter get no notice. Otherwise the current state is applied once,
        // because the receiver only hears later changes.
        if (NfcAdapter.getDefaultAdapter(this) != null) //...si el celular tiene NFC
            if (NfcAdapter.getDefaultAdapter(this).isEnabled()) // ...y está activado...
                updateNfcSnackbar(NfcAdapter.STATE_ON); // ...le indicamos que el estado está activado
            else { // ...y no está activado...
                updateNfcSnackbar(NfcAdapter.STATE_OFF); // ...le indicamos que el estado está desactivado
            }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(nfcReceiver);
    }
}

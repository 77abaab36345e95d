package app.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;

import app.network.receiver.ConnectivityReceiver;
import app.network.receiver.ConnectivityReceiver.ConnectivityListener;
import app.util.SubeUtils;

/**
 * Activity que se encarga del estado de conectividad de la aplicación. Trabaja con un
 * ConnectivityReceiver para estar atento a los cambios de estado de conectividad y muestra Snackbar cuando hay cambios.
 */
public abstract class ConnectivityActivity extends AppCompatActivity implements ConnectivityListener {

    public boolean resumed = false;
    public ConnectivityReceiver connectivityReceiver;

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        showConnectivitySnackbar(isConnected);
    }

    public final void showConnectivitySnackbar(boolean isConnected) {
        // Layouts without a coordinatorLayout get no snackbar at all.
        if (findViewById(R.id.coordinatorLayout) != null) { // Si el Coordinator Layout es encontrado...
            // A restored connection gets a short notice. Loss shows an indefinite one, with an
            // action that opens system settings.
            if (isConnected) {
                Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.internet_connectivity_reestablished), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar noConnectivity = Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.no_internet_connectivity), Snackbar.LENGTH_INDEFINITE);
                noConnectivity.setAction("Configurar", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                });
                noConnectivity.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops fragments one at a time before leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity instance and registered from every onStart to its onStop.
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is true only between onResume and onPause.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registramos el receiver para que esté atento a los cambios de conectividad
        registerReceiver(
                connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
        // Shows the offline notice right away on start when this check fails, without waiting for
        // a change broadcast.
        if (!SubeUtils.isNetworkAvailable(this)) { // Si no hay conexión a internet...
            showConnectivitySnackbar(false); // ...mostramos el Snackbar
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no notice arrives while stopped.
        unregisterReceiver(connectivityReceiver);
    }
}

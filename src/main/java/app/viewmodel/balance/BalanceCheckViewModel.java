/*
 * Adds nothing to NfcViewModel; as its own class it gets a separate ViewModelProviders entry for
 * balance screens.
 */
package app.viewmodel.balance;

import android.app.Application;

import androidx.annotation.NonNull;

import app.command.viewmodel.NfcViewModel;

public class BalanceCheckViewModel extends NfcViewModel {

    public BalanceCheckViewModel(@NonNull Application app) {
        super(app);
    }
}

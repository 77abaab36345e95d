/*
 * Reacts to the view model's run state for a balance activity: when a run starts it swaps the
 * activity's progress fragment into the container, and the idle state changes nothing.
 */
package app.ui.nfc;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.command.viewmodel.NfcViewModel;

public class ActivityStateObserver implements Observer {

    public final BalanceCheckBaseActivity activity;

    public ActivityStateObserver(BalanceCheckBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object result) {
        switch ((NfcViewModel.RunState)result) {
            case RUNNING:
                activity.navigator.replaceFragment(activity.progressView);
                break;
            case NOT_RUNNING:
                break;
        }
    }
}

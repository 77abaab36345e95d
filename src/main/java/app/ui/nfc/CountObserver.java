/*
 * Shows the view model's count of applied charges in a balance activity's progress fragment, for
 * example "Cargas aplicadas: 2". Counts of zero or below change nothing.
 */
package app.ui.nfc;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.command.fragments.ProgressFragment;

public class CountObserver implements Observer {

    public final BalanceCheckBaseActivity activity;

    public CountObserver(BalanceCheckBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object result) {
        if ((Integer) result > 0) {
            ProgressFragment progressView = activity.progressView;
            String message = "Cargas aplicadas: " + result;
            progressView.messageContainer.setVisibility(View.VISIBLE);
            progressView.messageText.setText(message);
        }
    }
}

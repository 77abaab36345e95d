/*
 * Turns each view model result into screen changes for a balance activity, after first removing
 * the progress fragment. A cancelled run shows any partial response it carries and then a cancel
 * notice. A finished run shows the error message or passes the response to onResult.
 */
package app.ui.nfc;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;

import app.command.viewmodel.NfcResult;
import app.model.result.Response;
import app.model.result.Response.ResponseStatus;

public class ResultObserver implements Observer {

    public final BalanceCheckBaseActivity activity;

    public ResultObserver(BalanceCheckBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object updatedResult) {

        NfcResult result = (NfcResult) updatedResult;
        final Response response = result.result;

        activity.navigator.removeFragment();
        switch (result.status) {
            case CANCELLED:
                if (response != null) {
                    switch (response.status) {
                        case ERROR:
                            activity.showError(response.message);
                            break;
                        case OK:
                            activity.onResult(response);
                            break;
                    }
                }
                Snackbar.make(activity.findViewById(R.id.coordinatorLayout),
                        activity.getString(R.string.operation_canceled), Snackbar.LENGTH_SHORT).show();
                break;

            case FINISHED:
                // A finished run must carry a response, and any status other than ERROR, not only
                // OK, goes to onResult.
                boolean isError = response.status == ResponseStatus.ERROR;

                if (isError) {
                    activity.showError(response.message);
                } else {
                    activity.onResult(response);
                }
                break;
        }
    }
}

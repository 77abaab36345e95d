/*
 * Observes the login result LiveData and turns each ApiResult into the next screen. Success opens
 * the main menu and finishes this activity, failure shows an error dialog, and the two special
 * codes show update-required or user-limit screens through SubeUtils.
 */
package app.login.form;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;
import com.quadero.cargasube.gui.main.MainMenuActivity;

import api.response.ApiResult;
import app.ui.dialog.error.ErrorDialogFragment;
import app.util.SubeUtils;

public class LoginStateObserver implements Observer {

    public final FormLoginActivity activity;

    public LoginStateObserver(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ApiResult result = (ApiResult) o;
        // Null values are ignored and leave the progress bar as it was.
        if (result != null) {
            activity.progressBar.setVisibility(View.INVISIBLE); // Esconde la progress bar
            switch (result.status) {
                case SUCCESS:
                    Intent intent = new Intent(activity, MainMenuActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the login form from the back stack, so pressing back from
                    // the main menu does not return to it.
                    activity.finish();
                    break;
                case FAILURE:
                    // Failures with hideTitle set show the error dialog without a title.
                    ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(activity, result.hideTitle, result.message);
                    errorDialog.show(activity.getSupportFragmentManager(), "ErrorDialog");
                    break;
                // These two codes are produced by LoginViewModel's mapping of transaction
                // statuses.
                case UNSUPPORTED_SEC_MODULE_VERSION:
                    SubeUtils.showUpdateRequired(activity);
                    break;
                case USER_QTY_LIMIT_EXCEEDED:
                    SubeUtils.showUserLimitExceeded(activity);
                    break;
            }
        }
    }

}

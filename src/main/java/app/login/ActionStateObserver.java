/*
 * Handles each login result: success dismisses the progress dialog, shows the extended layout and
 * calls onLoginReady. Any other status shows a notice for known statuses and then re-enables the
 * login controls through LoginFormActivity.restoreLoginUi.
 */
package app.login;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.menu.uses_extended.RallaVexExtendedActivity;

import api.response.ApiResult;
import app.util.SubeUtils;

public class ActionStateObserver implements Observer<ApiResult> {

    public final LoginFormActivity form;

    public ActionStateObserver(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onChanged(@Nullable ApiResult apiResult) {
        // Null results are ignored, so the controls keep their current state.
        if (apiResult == null) {
            return;
        }
        if (apiResult.status.equals(ApiResult.ResultCode.SUCCESS)) {
            // The success path never calls restoreLoginUi, so the controls stay disabled.
            // progressDialog must be set, and form must also be a RallaVexExtendedActivity, or the
            // cast on the next line throws.
            form.progressDialog.dismiss();
            ((RallaVexExtendedActivity) form).rallaVexLayout.setVisibility(View.VISIBLE);
            form.onLoginReady();
        } else {
            // FAILURE shows the result message.
            switch (apiResult.status) {
                case FAILURE:
                    Snackbar.make(form.findViewById(R.id.coordinatorLayout), apiResult.message, Snackbar.LENGTH_LONG).show();
                    break;
                case UNSUPPORTED_SEC_MODULE_VERSION:
                    SubeUtils.showUpdateRequired(form);
                    break;
                case USER_QTY_LIMIT_EXCEEDED:
                    SubeUtils.showUserLimitExceeded(form);
                    break;
            }
            // This runs for every non-success status, including ones with no case above, which
            // just get no notice.
            LoginFormActivity.restoreLoginUi(form);
        }
    }
}

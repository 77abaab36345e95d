/*
 * Routes the shutdown screen by an ApiResult from LiveData: success goes to the main menu, and
 * failure or null goes to main-or-login. Two specific codes show the update-required or the
 * user-limit dialog instead.
 */
package app.shutdown.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity;

import api.response.ApiResult;
import app.util.SubeUtils;

public class ShutdownStatusObserver implements Observer {

    public final ShutdownActivity activity;

    public ShutdownStatusObserver(ShutdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // The value is expected to be an ApiResult or null.
        ApiResult result = (ApiResult) o;
        if (result != null) {
            if (result.status.equals(ApiResult.ResultCode.SUCCESS)) {
                ShutdownActivity.navigateToMainMenu(activity);
            } else {
                if (result.status == ApiResult.ResultCode.FAILURE) {
                    ShutdownActivity.navigateToMainOrLogin(activity);
                } else if (result.status == ApiResult.ResultCode.UNSUPPORTED_SEC_MODULE_VERSION) {
                    SubeUtils.showUpdateRequired(activity);
                } else if (result.status == ApiResult.ResultCode.USER_QTY_LIMIT_EXCEEDED) {
                    SubeUtils.showUserLimitExceeded(activity);
                }
            }
        } else {
            // A null result takes the same path as FAILURE.
            ShutdownActivity.navigateToMainOrLogin(activity);
        }
    }
}

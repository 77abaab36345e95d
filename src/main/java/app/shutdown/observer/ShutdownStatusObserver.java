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
        ApiResult result = (ApiResult) o;
        if (result != null) {
            if (result.status.equals(ApiResult.ResultCode.SUCCESS)) {
                ShutdownActivity.navigateToMainMenu(activity);
            } else {
                // Dispatch on the position of the result code within its enum
                int ordinal = result.status.ordinal();
                // Relies on the declaration order of ApiResult.ResultCode, so reordering its
                // constants changes the branch taken. Other ordinals, including 0 when it is not
                // SUCCESS, do nothing.
                if (ordinal == 1) {
                    ShutdownActivity.navigateToMainOrLogin(activity);
                } else if (ordinal == 2) {
                    SubeUtils.showUpdateRequired(activity);
                } else if (ordinal == 3) {
                    SubeUtils.showUserLimitExceeded(activity);
                }
            }
        } else {
            // A null result takes the same path as ordinal 1.
            ShutdownActivity.navigateToMainOrLogin(activity);
        }
    }
}

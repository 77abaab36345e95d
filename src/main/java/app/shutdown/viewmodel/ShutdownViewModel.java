/*
 * Turns the API client's transaction result into an ApiResult on the status LiveData that the
 * shutdown screen observes. The client is created once per ViewModel with the app version, and
 * status mirrors every emission of its result.
 */
package app.shutdown.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import api.response.ApiResult;
import api.response.SubeApiClient;
import app.secure.result.TransactResult;
import app.util.SubeUtils;

public class ShutdownViewModel extends AndroidViewModel {

    public SubeApiClient checker;
    public MediatorLiveData<ApiResult> status = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> success = new MediatorLiveData<>();


    public ShutdownViewModel(@NonNull Application app) {
        super(app);
        this.checker = new SubeApiClient(getApplication().getApplicationContext(), SubeUtils.getVersion());
        this.status.addSource(this.checker.result, new Observer() {
            public void onChanged(@Nullable Object o) {
                ApiResult apiResult;
                TransactResult transactResult = (TransactResult) o;
                // Mapping: null becomes FAILURE and done becomes SUCCESS. Otherwise status 917514
                // gives UNSUPPORTED_SEC_MODULE_VERSION, 917515 gives USER_QTY_LIMIT_EXCEEDED, and
                // any other value gives FAILURE. For example, a result that is not done with
                // status 5 yields FAILURE.
                if (transactResult == null) {
                    apiResult = new ApiResult(ApiResult.ResultCode.FAILURE, "");
                } else if (transactResult.done) {
                    apiResult = new ApiResult(ApiResult.ResultCode.SUCCESS, "");
                } else {
                    int status = transactResult.status;
                    if (status == 917514) {
                        apiResult = new ApiResult(ApiResult.ResultCode.UNSUPPORTED_SEC_MODULE_VERSION, "");
                    } else if (status != 917515) {
                        apiResult = new ApiResult(ApiResult.ResultCode.FAILURE, "");
                    } else {
                        apiResult = new ApiResult(ApiResult.ResultCode.USER_QTY_LIMIT_EXCEEDED, "");
                    }
                }
                // setValue is used because MediatorLiveData delivers source changes on the main
                // thread. Messages are left empty.
                ShutdownViewModel.this.status.setValue(apiResult);
            }
        });
    }
}

/*
 * Runs the login sequence and publishes each outcome as an ApiResult in the result
 * MediatorLiveData. login saves the identity, queues a LoginRequest and, on success, stores the
 * access token and queues a user info request handled by UserInfoCallback. That callback may start
 * a secure transaction on the repository, and its TransactResult flows back through the source
 * registered in the constructor, where it is mapped to an ApiResult. Observers therefore receive
 * values from three places: this mapping, a rejected login, and UserInfoCallback.
 */
package app.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.quadero.cargasube.gui.login.model.communications.login.response.LoginResponse;
import com.quadero.cargasube.user.UserInfo;
import com.quadero.subemobileclient.security.SecurityWrapper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import api.response.ApiResult;
import api.response.SubeApiClient;
import app.network.endpoints.LoginEndpoint;
import app.network.endpoints.UserInfoEndpoint;
import network.queue.RequestQueueHolder;
import app.network.requests.LoginRequest;
import app.network.requests.UserInfoRequest;
import app.secure.result.TransactResult;
import app.util.SubeUtils;

public class LoginViewModel extends AndroidViewModel {

    /**
     * Public so that UserInfoCallback can post results to it directly.
     */
    public MediatorLiveData<ApiResult> result;

    /**
     * Shared with UserInfoCallback, which uses its communicator and RequestTask for the secure
     * step.
     */
    public SubeApiClient repository;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        result = new MediatorLiveData<>();
        repository = new SubeApiClient(getApplication().getApplicationContext(), SubeUtils.getVersion());
        // Registered once for each view model, so every repository result is translated and
        // re-emitted and the activity only has to observe result.
        result.addSource(repository.result, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                TransactResult transactResult = (TransactResult) o;
                ApiResult value;
                // A null transaction result is treated as a failure to reach the server.
                if (transactResult == null) {
                    value = new ApiResult(ApiResult.ResultCode.FAILURE, "No se pudo establecer comunicaci\u00f3n con el servidor");
                }
                else {
                    if (transactResult.done) {
                        // Two-slot buffer for processLoginResponse; only the returned status is
                        // checked here, not what the buffer holds.
                        byte[][] output = new byte[2][];
                        if (SecurityWrapper.isNonFatalStatus(repository.communicator.processLoginResponse(output))) {
                            value = new ApiResult(ApiResult.ResultCode.SUCCESS, "");
                        }
                        else {
                            value = new ApiResult(ApiResult.ResultCode.FAILURE, "Ha ocurrido un error interno");
                        }
                    }
                    else {
                        // For an unfinished transaction, two specific status codes get their own
                        // result codes and any other status becomes a generic internal error.
                        switch (transactResult.status) {
                            case 917514:
                                value = new ApiResult(ApiResult.ResultCode.UNSUPPORTED_SEC_MODULE_VERSION, "");
                                break;
                            case 917515:
                                value = new ApiResult(ApiResult.ResultCode.USER_QTY_LIMIT_EXCEEDED, "");
                                break;
                            default:
                                value = new ApiResult(ApiResult.ResultCode.FAILURE, "Ha ocurrido un error interno");
                                break;
                        }
                    }
                }
                result.setValue(value);
            }
        });
    }

    /**
     * The parameters are final because the anonymous callback captures them. secureSubmit decides
     * whether the secure transaction step follows the user info request.
     */
    public void login(final Integer documentType, final String documentNumber, final String gender, final String password, final String recaptchaToken, final boolean secureSubmit) {
        SSLContext sslContext = null;
        try {
            // init with null key and trust managers uses the platform defaults.
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Sets the default factory for the whole process, so it affects every later
        // HttpsURLConnection, not just this login.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        final UserInfo instance = UserInfo.getInstance(getApplication().getApplicationContext());
        // The identity is saved before the request is sent, so it stays stored even if the login
        // then fails.
        instance.saveLoginDocumentType(documentType);
        instance.saveLoginDocumentNumber(documentNumber);
        instance.saveLoginGender(gender);
        LoginRequest loginRequest = new LoginRequest(new LoginEndpoint(documentType, documentNumber, gender, password, recaptchaToken), new LoginRequest.LoginCallback() {
            @Override
            public void onLoginResult(LoginResponse loginResponse) {
                if (loginResponse.isSuccess()) {
                    String accessToken = loginResponse.getData().getAccess_token();
                    UserInfo.getInstance(getApplication().getApplicationContext()).saveAccessToken(accessToken);
                    // The token is both stored and passed on, to build the user info endpoint and
                    // to sign the secure step in UserInfoCallback.
                    UserInfoRequest userInfoRequest = new UserInfoRequest(new UserInfoEndpoint(accessToken), new UserInfoCallback(LoginViewModel.this, secureSubmit, documentType, documentNumber, gender, accessToken));
                    RequestQueueHolder.getInstance(getApplication()).addRequest(userInfoRequest);
                }
                else {
                    // Server code "103" sets the ApiResult's hideTitle, so these failures show an
                    // error dialog without a title.
                    result.setValue(new ApiResult(ApiResult.ResultCode.FAILURE, loginResponse.getCode() != null && loginResponse.getCode().equals("103"), loginResponse.getMessage()));
                }
            }
        });
        // Both requests go through the same shared queue; the user info request is added only
        // after a successful login response.
        RequestQueueHolder.getInstance(getApplication()).addRequest(loginRequest);
    }

}

/*
 * Second step of login. It stores the username, email and card number from the user info response
 * in UserInfo, then either reports success right away or, when secureSubmit is set, builds a login
 * request in the security module and sends it through the view model's repository. The result of
 * that transaction comes back through the repository's result LiveData and is mapped in the
 * LoginViewModel constructor, not here.
 */
package app.login.viewmodel;

import android.os.Build;

import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponseCardData;
import com.quadero.cargasube.user.UserInfo;
import com.quadero.subemobileclient.security.SecurityWrapper;

import java.nio.charset.Charset;

import api.response.ApiResult;
import api.response.SubeApiClient;
import app.network.requests.UserInfoRequest;
import app.secure.SessionInfo;
import app.util.SubeUtils;

public class UserInfoCallback implements UserInfoRequest.UserInfoListener {

    /**
     * These hold the login values captured when login was called.
     */
    public final LoginViewModel viewModel;
    public final boolean secureSubmit;
    public final Integer documentType;
    public final String documentNumber;
    public final String gender;
    public final String accessToken;

    public UserInfoCallback(LoginViewModel viewModel, boolean secureSubmit, Integer documentType, String documentNumber, String gender, String accessToken) {
        this.viewModel = viewModel;
        this.secureSubmit = secureSubmit;
        this.documentType = documentType;
        this.documentNumber = documentNumber;
        this.gender = gender;
        this.accessToken = accessToken;
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponse userInfoResponse) {
        UserInfo instance = UserInfo.getInstance(viewModel.getApplication().getApplicationContext());
        instance.saveUsername(userInfoResponse.getData().getUsername());
        instance.saveEmail(userInfoResponse.getData().getEmail());
        // A null or empty card list clears the stored card number to an empty string.
        if (userInfoResponse.getData().getCards() != null && !userInfoResponse.getData().getCards().isEmpty()) {
            // Only the primary card is stored; without one the stored number is left untouched
            for (UserInfoResponseCardData card : userInfoResponse.getData().getCards()) {
                if (card.isPrimary()) {
                    instance.saveCardNumber(card.getCardNumber());
                    break;
                }
            }
        }
        else {
            instance.saveCardNumber("");
        }
        if (secureSubmit) {
            SubeApiClient repository = viewModel.repository;
            // The login id is type, number and gender joined; for example, type 1, number 12345678
            // and gender M give 112345678M.
            String loginId = documentType.toString() + documentNumber + gender;
            // Output slots filled by the security module and sent as the first element of the
            // task's arguments.
            byte[][] output = new byte[2][];
            SessionInfo sessionInfo = repository.communicator.sessionInfo;
            String deviceKeyText = SubeUtils.toHex(sessionInfo.deviceKey);
            int sdkVersion = Build.VERSION.SDK_INT;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String clientInfo = sessionInfo.clientInfo;
            // All device fields are passed as UTF-8 bytes. A fatal status is published as a
            // failure, as a fatal login response is.
            if (SecurityWrapper.isNonFatalStatus(sessionInfo.securityModule.vsamLoginRequestWebApi(output, loginId, accessToken,
                    deviceKeyText.getBytes(Charset.forName("UTF-8")),
                    Integer.toString(sdkVersion).getBytes(Charset.forName("UTF-8")),
                    manufacturer.getBytes(Charset.forName("UTF-8")),
                    model.getBytes(Charset.forName("UTF-8")),
                    clientInfo.getBytes(Charset.forName("UTF-8"))))) {
                // Only output is sent, and the other two slots are null. Success is not posted
                // here; it arrives later through the repository result.
                repository.new RequestTask().execute(new byte[][][]{output, null, null});
            }
            else {
                viewModel.result.setValue(new ApiResult(ApiResult.ResultCode.FAILURE, "Ha ocurrido un error interno"));
            }
        }
        else {
            // Without secure submit, the user info step alone completes the login.
            viewModel.result.setValue(new ApiResult(ApiResult.ResultCode.SUCCESS, null));
        }
    }
}

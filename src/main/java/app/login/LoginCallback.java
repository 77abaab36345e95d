/*
 * Receives the reCAPTCHA outcome for the login form. A non-empty token locks the controls, shows
 * progress and starts the view-model login with the stored document data. An error shows its
 * message and restores the controls.
 */
package app.login;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;
import com.quadero.cargasube.user.UserInfo;

import app.security.RecaptchaVerifier.RecaptchaCallback;

public class LoginCallback implements RecaptchaCallback {

    public final LoginFormActivity form;

    public LoginCallback(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onVerified(String userToken) {
        // userToken must be non-null. An empty token does nothing at all, not even restoring the
        // controls.
        if (!userToken.isEmpty()) {
            form.progressBar.setVisibility(View.VISIBLE);
            form.loginButton.setText(form.getResources().getString(R.string.during_login_button_text));
            form.passwordInput.setEnabled(false);
            form.loginButton.setEnabled(false);

            UserInfo userInfo = UserInfo.getInstance(form.getApplication().getApplicationContext());
            Integer docType = userInfo.getLoginDocumentType();
            String docNum = userInfo.getLoginDocumentNumber();
            String gender = userInfo.getLoginGender();
            // The password is read from the input at this moment. Every other argument comes from
            // the stored UserInfo.
            form.loginViewModel.login(docType, docNum, gender, form.passwordInput.getInput(), userToken, false);
        }
    }

    @Override
    public void onVerifyError(String errorMessage) {
        Snackbar.make(form.findViewById(R.id.coordinatorLayout), errorMessage, Snackbar.LENGTH_LONG).show();
        LoginFormActivity.restoreLoginUi(form);
    }
}

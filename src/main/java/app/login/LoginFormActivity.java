/*
 * Base for login screens that hold the password input, button, progress views, verifier and view
 * model that the listener classes read and change directly. resetLoginUi undoes the locked state
 * set in LoginCallback.onVerified. Both ActionStateObserver and LoginCallback reach it through
 * restoreLoginUi.
 */
package app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.form.sube_views.password.SubeTextInputLayoutTextPassword;
import com.quadero.cargasube.user.UserInfo;

import app.ui.dialog.error.ErrorDialogFragment.ErrorDialogListener;
import app.login.viewmodel.LoginViewModel;
import app.security.RecaptchaVerifier;
import app.util.SubeUtils;

public abstract class LoginFormActivity extends ToolbarActivity implements ErrorDialogListener {

    /**
     * None of these fields are assigned here. Subclasses must set them before any listener runs,
     * or those listeners dereference null.
     */
    public SubeTextInputLayoutTextPassword passwordInput;
    public AppCompatButton loginButton;
    public ProgressBar progressBar;
    public AlertDialog progressDialog;
    public RecaptchaVerifier recaptchaVerifier;
    /**
     * Because this starts true, the first button click goes straight to password validation.
     */
    public boolean formOpened = true;
    public LoginViewModel loginViewModel;

    /**
     * This is a static entry point used by ActionStateObserver and LoginCallback.
     */
    public static void restoreLoginUi(LoginFormActivity form) {
        form.resetLoginUi();
    }

    public final void resetLoginUi() {
        progressBar.setVisibility(View.INVISIBLE);
        passwordInput.setEnabled(true);
        loginButton.setEnabled(true);
        loginButton.setText(getResources().getString(R.string.after_open_form_login_button_text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo userInfo = UserInfo.getInstance(getApplication().getApplicationContext());
        String docNum = userInfo.getLoginDocumentNumber();
        String gender = userInfo.getLoginGender();
        // Si faltan los datos de login guardados
        if (docNum == null || docNum.isEmpty() || gender == null || gender.isEmpty()) {
            // Navigation is requested when either the stored document number or gender is null or
            // empty. onCreate does not return early afterwards.
            SubeUtils.goToLogin(getApplicationContext());
        }
    }

    /**
     * Called by ActionStateObserver only after a successful result.
     */
    public abstract void onLoginReady();

    @Override
    public void onDialogDismissed() {
    }
}

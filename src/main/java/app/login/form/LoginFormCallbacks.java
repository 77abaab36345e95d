/*
 * Receives the reCAPTCHA outcome. A non-empty token disables the form and submits the login
 * through the activity's view model with secure submit on, and a verification error shows an error
 * dialog.
 */
package app.login.form;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

import app.security.RecaptchaVerifier;
import app.ui.dialog.error.ErrorDialogFragment;

public class LoginFormCallbacks implements RecaptchaVerifier.RecaptchaCallback {

    public final FormLoginActivity activity;

    public LoginFormCallbacks(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified(String recaptchaToken) {
        // An empty token does nothing, which leaves the form enabled.
        if (!recaptchaToken.isEmpty()) {
            FormLoginActivity.disableViews(activity);
            // The document type comes from the spinner only when the no-DNI switch is on;
            // otherwise 1 is sent.
            activity.viewModel.login(Integer.valueOf(activity.noDniSwitch.isChecked() ? activity.spinnerTypeId.getInput().intValue() : 1),
                    activity.textId.getInput(),
                    activity.spinnerGender.getInput(),
                    activity.textPassword.getInput(),
                    recaptchaToken,
                    true);
        }
    }

    @Override
    public void onVerifyError(String message) {
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(activity, false, message);
        // Committed with commitAllowingStateLoss, so the dialog is still added after the activity
        // has saved its state, where show() would throw.
        activity.getSupportFragmentManager().beginTransaction().add(errorDialogFragment, "errorDialog").commitAllowingStateLoss();
    }

}

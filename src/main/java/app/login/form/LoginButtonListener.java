/*
 * Handles the login button. It validates every form field, and only when all of them pass and a
 * network is available does it start reCAPTCHA verification, whose outcome arrives in the
 * verifier's callback. With no network it shows an error dialog instead.
 */
package app.login.form;

import android.view.View;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.form.FormLoginActivity;

import app.ui.dialog.error.ErrorDialogFragment;
import app.util.SubeUtils;

public class LoginButtonListener implements View.OnClickListener {

    public final FormLoginActivity activity;

    public LoginButtonListener(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean everythingCorrect;
        boolean justValidated;

        // The type spinner is checked only when the no-DNI switch is on; with the switch off, this
        // step counts as passed.
        justValidated = !activity.noDniSwitch.isChecked() || activity.spinnerTypeId.validateSelection();
        everythingCorrect = justValidated;

        // The document number must be present and within the allowed length range
        justValidated = activity.textId.validate();
        // Each validate call runs before its result is combined with &&, so every field shows its
        // own error at once, not just the first one that fails.
        everythingCorrect = everythingCorrect && justValidated;

        justValidated = activity.spinnerGender.validateSelection();
        everythingCorrect = everythingCorrect && justValidated;

        justValidated = activity.textPassword.validatePassword();
        everythingCorrect = everythingCorrect && justValidated;

        if (everythingCorrect) {
            if (SubeUtils.isNetworkAvailable(activity)) {
                activity.recaptchaVerifier.verify();
            }
            else {
                ErrorDialogFragment.newInstance(activity, false, activity.getString(R.string.internet_connectivity_needed)).show(activity.getSupportFragmentManager(), "errorDialog");
            }
        }

    }

}

/*
 * Drives the login button in two stages. When the form is closed, a click only opens it and
 * relabels the button. Once the form is open, a valid password and an available network start
 * reCAPTCHA verification.
 */
package app.login;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;

import app.util.SubeUtils;

public class LoginButtonClickListener implements View.OnClickListener {

    public final LoginFormActivity form;

    public LoginButtonClickListener(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // formOpened starts true in LoginFormActivity, so this branch runs only after a subclass
        // clears it.
        if (!form.formOpened) {
            form.formOpened = true;
            form.loginButton.setText(form.getResources().getString(R.string.after_open_form_login_button_text));
        } else if (form.passwordInput.validatePassword()) {
            if (SubeUtils.isNetworkAvailable(form)) {
                form.recaptchaVerifier.verify();
            } else {
                Snackbar.make(form.findViewById(R.id.coordinatorLayout), form.getString(R.string.internet_connectivity_needed), Snackbar.LENGTH_LONG).show();
                // When offline, the controls are restored so the user can retry after
                // reconnecting.
                form.resetLoginUi();
            }
        }
    }
}

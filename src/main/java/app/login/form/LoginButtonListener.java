package app.login.form;

import android.view.View;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.form.FormLoginActivity;
import com.quadero.cargasube.gui.login.form.sube_views.id.SubeTextInputLayoutTextId;

import app.ui.dialog.error.ErrorDialogFragment;

public class LoginButtonListener implements View.OnClickListener {

    public final FormLoginActivity activity;

    public LoginButtonListener(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean everythingCorrect;
        boolean justValidated;

        // The document type only has to validate while the switch shows its field.
        justValidated = !activity.noDniSwitch.isChecked() || activity.spinnerTypeId.validate();
        everythingCorrect = justValidated;

        // The document number must be present and within the allowed length range
        SubeTextInputLayoutTextId textId = activity.textId;
        if (textId.editText.getText() != null && textId.editText.getText().length() != 0) {
            // Both bounds are inclusive. With minLength 7 and maxLength 8, "1234567" and
            // "12345678" pass and "123456" fails.
            justValidated = textId.editText.getText().length() >= textId.validation.minLength.intValue()
                    && textId.editText.getText().length() <= textId.validation.maxLength.intValue();
            textId.setError(justValidated ? "" : textId.validation.errorMessage);
        }
        else {
            textId.setError(textId.getResources().getString(R.string.error_empty));
            justValidated = false;
        }
        everythingCorrect = everythingCorrect && justValidated;

        // Every field is validated even after an earlier failure, so all errors show at once.
        justValidated = activity.spinnerGender.validate();
        everythingCorrect = everythingCorrect && justValidated;

        justValidated = activity.textPassword.validate();
        everythingCorrect = everythingCorrect && justValidated;

        if (everythingCorrect) {
            // If this check fails, the connectivity-needed error is shown instead of starting
            // verification.
            if (g.d.a.b.d.m.q.a.c(activity)) {
                activity.presenter.verify();
            }
            else {
                ErrorDialogFragment.newInstance(activity, false, activity.getString(R.string.internet_connectivity_needed)).show(activity.getSupportFragmentManager(), "errorDialog");
            }
        }

    }

}

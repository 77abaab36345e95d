/*
 * Turns cancelling the dialog this listener is attached to into a back press on the login form.
 */
package app.login;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {

    public final LoginFormActivity form;

    public CancelListener(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        form.onBackPressed();
    }
}

/*
 * Click handler that ignores the clicked view and passes the login form to the utility's
 * openKeyRecovery call.
 */
package app.login;

import android.view.View;

import app.util.SubeUtils;

public class SecondaryClickListener implements View.OnClickListener {

    public final LoginFormActivity form;

    public SecondaryClickListener(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SubeUtils.openKeyRecovery(form);
    }
}

/*
 * Click handler for the help control; a tap opens the key recovery flow through
 * SubeUtils.openKeyRecovery, with the form activity as context.
 */
package app.login.form;

import android.view.View;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

import app.util.SubeUtils;

public class HelpClickListener implements View.OnClickListener {

    public final FormLoginActivity activity;

    public HelpClickListener(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubeUtils.openKeyRecovery(activity);
    }

}

/*
 * Click handler that sends the given login form activity back to its pre-form screen, using the
 * activity's static navigation helper, whenever the view it is attached to is tapped.
 */
package app.login.form;

import android.view.View;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

public class BackClickListener implements View.OnClickListener {

    public final FormLoginActivity activity;

    public BackClickListener(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FormLoginActivity.navigateToPreForm(activity);
    }

}

/*
 * Click handler that leaves the pre-login screen for the login form, working from either a
 * LoginPreFormFragment or an Activity supplied directly.
 */
package app.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

public class LoginClickListener implements View.OnClickListener {

    public final LoginPreFormFragment fragment;
    public final Activity activity;

    public LoginClickListener(LoginPreFormFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /**
     * For an activity that shows the same buttons itself (PreFormLoginActivity).
     */
    public LoginClickListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(host, FormLoginActivity.class);
        // Calling finish() after starting the form takes the host off the back stack, so Back from
        // the form does not return here.
        host.startActivity(intent);
        host.finish();
    }
}

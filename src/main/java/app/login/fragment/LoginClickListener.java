package app.login.fragment;

import android.content.Intent;
import android.view.View;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

public class LoginClickListener implements View.OnClickListener {

    public final LoginPreFormFragment fragment;

    public LoginClickListener(LoginPreFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Finishing the host after starting the form removes it from the back stack, so Back does not
     * return here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FormLoginActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}

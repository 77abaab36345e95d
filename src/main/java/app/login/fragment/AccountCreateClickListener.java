package app.login.fragment;

import android.view.View;

public class AccountCreateClickListener implements View.OnClickListener {

    public final LoginPreFormFragment fragment;

    public AccountCreateClickListener(LoginPreFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Account creation is a static call that receives the host activity.
     */
    @Override
    public void onClick(View v) {
        g.d.a.b.d.m.q.a.g(fragment.getActivity());
    }
}

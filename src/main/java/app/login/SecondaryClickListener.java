package app.login;

import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {

    public final LoginFormActivity form;

    public SecondaryClickListener(LoginFormActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Only passes the form on.
        g.d.a.b.d.m.q.a.h(form);
    }
}

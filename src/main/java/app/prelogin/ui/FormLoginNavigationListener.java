/*
 * Adds no behaviour. The constructor only passes PreFormLoginActivity to LoginClickListener, so
 * clicks run the inherited handling with the activity as host.
 */
package app.prelogin.ui;

import app.login.fragment.LoginClickListener;

import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;

/**
 * "Ingresar" on PreFormLoginActivity: the pre-form fragment's LoginClickListener acting on the
 * activity itself.
 */
public class FormLoginNavigationListener extends LoginClickListener {

    public FormLoginNavigationListener(PreFormLoginActivity activity) {
        super(activity);
    }
}

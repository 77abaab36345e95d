/*
 * Adds no behaviour of its own. The constructor only hands PreFormLoginActivity to
 * AccountCreateClickListener, so clicks run the inherited handling with that activity as host.
 */
package app.prelogin.ui;

import app.login.fragment.AccountCreateClickListener;

import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;

/**
 * "Crear cuenta" on PreFormLoginActivity: the pre-form fragment's AccountCreateClickListener acting
 * on the activity itself.
 */
public class PreFormLoginActionListener extends AccountCreateClickListener {

    public PreFormLoginActionListener(PreFormLoginActivity activity) {
        super(activity);
    }
}

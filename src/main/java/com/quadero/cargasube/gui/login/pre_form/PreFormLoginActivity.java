/*
 * Pre-login screen with two buttons: the enter button gets a FormLoginNavigationListener and the
 * create-account button a PreFormLoginActionListener, each built with this activity so it can act
 * from it.
 */
package com.quadero.cargasube.gui.login.pre_form;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.quadero.cargasube.R;

import app.login.ConnectivityActivity;
import app.prelogin.ui.FormLoginNavigationListener;
import app.prelogin.ui.PreFormLoginActionListener;

public class PreFormLoginActivity extends ConnectivityActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below, or they would find no
        // buttons to wire.
        setContentView(R.layout.login_pre_form_activity);

        final MaterialButton ingresarButton = findViewById(R.id.buttonIngresar);
        ingresarButton.setOnClickListener(new FormLoginNavigationListener(
                        PreFormLoginActivity.this)
        );

        final MaterialButton crearCuentaButton = findViewById(R.id.buttonCrearCuenta);
        crearCuentaButton.setOnClickListener(new PreFormLoginActionListener(
                        PreFormLoginActivity.this)
        );
    }

}

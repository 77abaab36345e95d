/*
 * Password field of the login form. setupListeners binds its EditText and attaches a text watcher
 * and a focus listener, and validatePassword checks the length and sets or clears the error.
 */
package com.quadero.cargasube.gui.login.form.sube_views.password;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import textinput.text.ErrorClearingWatcher;
import textinput.text.TextEditLayout;
import textinput.password.PasswordFocusListener;

public class SubeTextInputLayoutTextPassword extends TextEditLayout {

    public SubeTextInputLayoutTextPassword(Context context) {
        super(context);
    }

    public SubeTextInputLayoutTextPassword(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubeTextInputLayoutTextPassword(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupListeners() {
        // Enlaza el campo de texto y le agrega los listeners de texto y de foco
        editText = (TextInputEditText) getEditText();
        editText.addTextChangedListener(new ErrorClearingWatcher(this));
        editText.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    public boolean validatePassword() {

        // Only exactly four characters pass: "123" and "12345" both fail, and so does an empty
        // field. setupListeners must have run first, since editText is assigned there.
        boolean passwordValid = (editText.getText().length() == 4);

        // Establece el error si la clave no está correctamente formada
        setError(passwordValid ? "" : getResources().getString(com.quadero.cargasube.R.string.password_error_digits_length));

        return passwordValid;
    }
}

package textinput.password;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadero.cargasube.gui.login.form.sube_views.password.SubeTextInputLayoutTextPassword;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    public final SubeTextInputLayoutTextPassword layout;

    public PasswordFocusListener(SubeTextInputLayoutTextPassword layout) {
        this.layout = layout;
    }

    /**
     * This is the opposite of the dropdown listener: gaining focus asks for the keyboard, and
     * losing focus leaves it alone.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // this is called twice, first when focus comes, then when it goes
        // but we only care when focus comes at this level
        if (hasFocus) {
            // whenever the view gets focus, we want the keyboard to appear
            InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT is only a request, so the system may decline to show the keyboard.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}

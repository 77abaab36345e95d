package textinput.dropdown;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Makes the dropdown act like a picker: when it gains focus, the soft keyboard is hidden and the
 * option list opens.
 */
public class DropdownFocusListener implements View.OnFocusChangeListener {
    public final DropdownLayout layout;

    public DropdownFocusListener(DropdownLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // this is called twice, first when focus comes, then when it goes
        // but we only care when focus comes at this level
        if (hasFocus) {
            // whenever the adapter view gets focus, we don't want the keyboard to appear
            // and get in the way of the dropdown list
            InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null; the list still opens, and the keyboard is left as
            // it was.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }

            // whenever the adapter view gets focus, we want to immediately show the list of options
            layout.dropdownView.showDropDown();
        }
    }
}

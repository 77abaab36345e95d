/*
 * Clears the layout's error on every text change, including changes made in code such as setText,
 * so an error stays visible only until the content changes.
 */
package textinput.text;

import android.text.Editable;
import android.text.TextWatcher;

public class ErrorClearingWatcher implements TextWatcher {
    public final TextEditLayout layout;

    public ErrorClearingWatcher(TextEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Clear error
        layout.setError("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

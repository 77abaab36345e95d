/*
 * Rejects an edit outright if any inserted character is not a letter or digit; the layout argument
 * is not kept.
 */
package textinput.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.quadero.cargasube.gui.login.form.sube_views.id.SubeTextInputLayoutTextId;

public class AlphanumericFilter implements InputFilter {

    public AlphanumericFilter(SubeTextInputLayoutTextId layout) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {

        for (int cIndex = start; cIndex < end; cIndex++) {
            if (!Character.isLetterOrDigit(source.charAt(cIndex))) {
                // An empty result drops the whole inserted range, so pasting "AB-12" inserts
                // nothing rather than "AB12".
                return "";
            }
        }

        // null = keep original
        return null;
    }
}

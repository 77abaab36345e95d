/*
 * Text input layout whose inner field is an AutoCompleteTextView used as a selection list.
 * attachEditText must run before validateSelection or setText, because it sets dropdownView. It
 * lets the subclass fill the list, then attaches listeners that hide the keyboard and open the
 * list on focus, and on a click pass the position to onItemSelected, clear the error and focus the
 * stored edit text.
 */
package textinput.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.quadero.cargasube.R;

import textinput.base.TextInputBase;

public abstract class DropdownLayout extends TextInputBase {
    public AutoCompleteTextView dropdownView;

    public EditText editText;

    public DropdownLayout(Context context) {
        super(context);
    }

    public DropdownLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void configureDropdown();

    public abstract void onItemSelected(int position);

    public void attachEditText(EditText editText) {
        this.editText = editText;
        // The layout's own inner field becomes the dropdown, not the argument; the cast throws
        // ClassCastException unless that field is an AutoCompleteTextView.
        dropdownView = (AutoCompleteTextView) getEditText();

        //Configure the dropdown view
        configureDropdown();

        //Attach onFocusListener
        dropdownView.setOnFocusChangeListener(new DropdownFocusListener(this));

        //Attach onItemClickListener
        dropdownView.setOnItemClickListener(new DropdownItemClickListener(this));
    }

    /**
     * Any non-empty text counts as a selection, including text set through setText.
     */
    public boolean validateSelection() {
        //If there is no text or the text input is empty
        if (dropdownView.getText() == null || dropdownView.getText().length() == 0) {
            //Set error message
            setError(getResources().getString(R.string.spinner_error_no_selected_item));
            return false;
        }
        //Clear error
        setError("");

        return true;
    }

    public void setText(String text){
        dropdownView.setText(text);
    }

}

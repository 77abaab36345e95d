/*
 * Text input layout backed by a TextInputEditText whose content is the layout's input value.
 */
package textinput.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import textinput.base.TextInputBase;

public abstract class TextEditLayout extends TextInputBase {
    /**
     * Must be assigned before getInput or setText is called, since both dereference it.
     */
    public TextInputEditText editText;

    public TextEditLayout(Context context) {
        super(context);
    }

    public TextEditLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getInput(){
        // Copies the current text into a String, so later edits do not change the returned value.
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }
}

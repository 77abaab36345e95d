/*
 * Abstract base for the app's Material text input layouts; it only forwards the three standard
 * view constructors and makes each subclass report its current value through getInput.
 */
package textinput.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBase extends TextInputLayout {
    public TextInputBase(Context context) {
        super(context);
    }

    public TextInputBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract Object getInput();
}

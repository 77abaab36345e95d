package textinput.id;

import android.content.Context;
import android.text.InputType;

import com.quadero.cargasube.R;

public class PassportIdType extends IdType {
    /**
     * A text field that asks for capitals but restricts no characters.
     */
    public PassportIdType(Context context) {
        //Digits count...
        super(
                "documento",
                5, 20,
                //...between 5 and 20 digits
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                //...with capital letters
                context.getResources().getString(R.string.passport_id_error_digits_length)
        );
    }
}

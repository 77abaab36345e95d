/*
 * Describes the DNI document type: 5 to 8 characters on a numeric keyboard, with its error message
 * read from resources at construction.
 */
package textinput.id;

import android.content.Context;
import android.text.InputType;

import com.quadero.cargasube.R;

public class DniIdType extends IdType {

    public DniIdType(Context context) {
        //Digits count...
        super("DNI",
                5, 8,
                //...between 5 and 8 digits
                InputType.TYPE_CLASS_NUMBER,
                //...accepting only numbers
                context.getResources().getString(R.string.dni_id_error_digits_length)
        );
    }
}

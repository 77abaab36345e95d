/*
 * Same 5-to-8 numeric rules as DniIdType, but named "documento" and using its own error message
 * resource.
 */
package textinput.id;

import android.content.Context;
import android.text.InputType;

import com.quadero.cargasube.R;

public class OtherIdType extends IdType {

    public OtherIdType(Context context){
        //Digits count...
        super("documento",
                5, 8,
                //...between 5 and 8 digits
                InputType.TYPE_CLASS_NUMBER,
                //...accepting only numbers
                context.getResources().getString(R.string.other_id_error_digits_length)
        );
    }
}

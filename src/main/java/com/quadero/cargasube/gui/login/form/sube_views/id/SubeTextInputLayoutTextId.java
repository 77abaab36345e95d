package com.quadero.cargasube.gui.login.form.sube_views.id;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quadero.cargasube.R;

import textinput.filter.AlphanumericFilter;
import textinput.id.DniIdType;
import textinput.id.IdType;
import textinput.id.OtherIdType;
import textinput.id.PassportIdType;
import textinput.text.TextEditLayout;

import java.util.ArrayList;

/**
 * ID number field whose hint, keyboard and filters follow the current IdType.
 */
public class SubeTextInputLayoutTextId extends TextEditLayout {

    public IdType idType;

    public SubeTextInputLayoutTextId(Context context) {
        super(context);
    }

    public SubeTextInputLayoutTextId(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubeTextInputLayoutTextId(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the previous type's settings; the typed text is cleared because it may not fit the
     * new rules.
     */
    private void setIdType(IdType idType) {

        this.idType = idType;

        setHint("Número de " + idType.name);
        editText.setText("");
        editText.setInputType(idType.inputType);

        // Se crea una lista de filters y se completa según la configuración para el tipo de ID especificado
        ArrayList<InputFilter> filters = new ArrayList<>();
        // The length filter always applies, capping input at idType.maxLength characters.
        filters.add(new InputFilter.LengthFilter(idType.maxLength));

        // Only passports also get the alphanumeric filter.
        if (idType instanceof PassportIdType) {
            filters.add(new AlphanumericFilter(this));
        } // para los tipos DNI y Other, no se necesitan filtros adicionales

        // Se crea el array con el tamaño de forma dinámica
        InputFilter[] filtersArray = new InputFilter[filters.size()];
        // setFilters replaces all existing filters, so the full list is rebuilt on every type
        // change.
        editText.setFilters(filters.toArray(filtersArray));
    }

    /**
     * The document number must be present and within the current type's length range; the field
     * shows the error, or none when it passes.
     */
    public boolean validate() {
        boolean valid;
        if (editText.getText() != null && editText.getText().length() != 0) {
            // Both bounds are inclusive. With minLength 7 and maxLength 8, "1234567" and
            // "12345678" pass and "123456" fails.
            valid = editText.getText().length() >= idType.minLength.intValue()
                    && editText.getText().length() <= idType.maxLength.intValue();
            setError(valid ? "" : idType.errorMessage);
        }
        else {
            setError(getResources().getString(R.string.error_empty));
            valid = false;
        }
        return valid;
    }

    public void useDniIdType() {
        this.setIdType(new DniIdType(this.getContext()));
    }

    public void useOtherIdType() {
        this.setIdType(new OtherIdType(this.getContext()));
    }

    public void usePassportIdType() {
        this.setIdType(new PassportIdType(this.getContext()));
    }
}

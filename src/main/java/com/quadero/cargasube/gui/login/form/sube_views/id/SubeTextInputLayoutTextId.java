package com.quadero.cargasube.gui.login.form.sube_views.id;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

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

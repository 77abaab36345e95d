/*
 * Dropdown for the document type. idTypeLabels fills the list, and idTypeCodes maps each label to
 * its numeric code, which getInput returns for the shown label. On a selection, onItemSelected
 * turns the position into a code and switches the activity's textId to the matching ID type. That
 * switch resets the field's hint, text, length limit and filters.
 */
package com.quadero.cargasube.gui.login.form.sube_views.id_type;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import app.login.form.DocumentTypeListener;
import textinput.dropdown.DropdownLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubeTextInputLayoutSpinnerTypeId extends DropdownLayout {

    public static final ArrayList<String> idTypeLabels = new ArrayList<>();
    /**
     * The codes are not consecutive: DE maps to 7, not 4.
     */
    public static final Map<String, Integer> idTypeCodes;

    public OnIdTypeSelectionListener selectionListener;

    static {
        idTypeLabels.add("DNI - Documento Nacional de Identidad");
        idTypeLabels.add("LE - Libreta Enrolamiento");
        idTypeLabels.add("LC - Libreta Cívica");
        idTypeLabels.add("DE - Documento Extranjero");

        idTypeCodes = new HashMap<>();
        idTypeCodes.put(idTypeLabels.get(0), 1);
        idTypeCodes.put(idTypeLabels.get(1), 2);
        idTypeCodes.put(idTypeLabels.get(2), 3);
        idTypeCodes.put(idTypeLabels.get(3), 7);
    }

    /**
     * An empty marker type. onItemSelected casts the stored listener to DocumentTypeListener to
     * reach the activity, so any listener set here must be of that class.
     */
    public interface OnIdTypeSelectionListener {

    }

    public SubeTextInputLayoutSpinnerTypeId(Context context) {
        super(context);
    }

    public SubeTextInputLayoutSpinnerTypeId(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubeTextInputLayoutSpinnerTypeId(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnIdTypeSelectionListener(OnIdTypeSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public Integer getInput() {

        // Null when the shown text matches no label.
        return idTypeCodes.get(dropdownView.getText().toString());
    }

    @Override
    public void configureDropdown() {
        // Completa el dropdown con los tipos de documento
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(),
                android.R.layout.simple_list_item_1, idTypeLabels);
        dropdownView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int position) {

        // Without a listener, no activity can be reached, so a selection does nothing.
        if (this.selectionListener != null) {

            // The position indexes the label list, and the label then gives the code; for example,
            // position 3 gives "DE - Documento Extranjero" and code 7.
            int idType = idTypeCodes.get(idTypeLabels.get(position));
            DocumentTypeListener listener = ((DocumentTypeListener)this.selectionListener);

            // Selecciona el tipo de ID correcto para la vista textId
            switch (idType) {

                // Code 1 (DNI) and code 7 (DE) get their own ID types, and the passport type adds
                // an alphanumeric filter. LE and LC (codes 2 and 3) fall to the default other-ID
                // type.
                case 1: {
                    listener.activity.textId.useDniIdType();
                    break;
                }
                case 7: {
                    listener.activity.textId.usePassportIdType();
                    break;
                }
                default: {
                    listener.activity.textId.useOtherIdType();
                }
            }
        }
    }
}

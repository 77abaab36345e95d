/*
 * Dropdown for choosing the gender on the login form. configureDropdown fills it from the genders
 * label list, and getInput turns the shown label into its one-letter code through genderCodes.
 */
package com.quadero.cargasube.gui.login.form.sube_views.gender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import textinput.dropdown.DropdownLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubeTextInputLayoutSpinnerGender extends DropdownLayout {

    /**
     * Display labels, in the order the dropdown shows them. genderCodes is keyed by these exact
     * strings, so renaming one here also changes the lookup.
     */
    public static final ArrayList<String> genders = new ArrayList<>();

    public static final Map<String, String> genderCodes;

    static {
        genders.add("Femenino");
        genders.add("Masculino");
        genders.add("X");

        genderCodes = new HashMap<>();
        genderCodes.put(genders.get(0), "F");
        genderCodes.put(genders.get(1), "M");
        genderCodes.put(genders.get(2), "X");
    }

    public SubeTextInputLayoutSpinnerGender(Context context) {
        super(context);
    }

    public SubeTextInputLayoutSpinnerGender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubeTextInputLayoutSpinnerGender(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getInput() {

        // Returns the code for the label currently shown; for example, "Masculino" gives "M". Any
        // text not in the list, such as an empty field, gives null.
        return genderCodes.get(dropdownView.getText().toString());
    }

    @Override
    public void configureDropdown() {

        // Completa el dropdown con los géneros disponibles
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(),
                android.R.layout.simple_list_item_1, genders);
        dropdownView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int position) {

    }
}

/*
 * Reacts to the no-DNI switch by logging a switch_document_form event and animating the document
 * type spinner open or closed. Expanding grows the spinner from zero to the number field's current
 * height, and collapsing shrinks it from its current height to zero. The follow-up work after each
 * animation is handed to DocumentFieldShownListener or DocumentFieldHiddenListener, which reach
 * the activity through this object's activity field.
 */
package app.login.form;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;

import app.ui.format.PriceFormatter;
import app.util.SubeUtils;

public class DocumentSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final FormLoginActivity activity;

    public DocumentSwitchListener(FormLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Show the document type field
            Bundle params = new Bundle();
            // The logged state is the inverse of isChecked: checking the switch logs off, and
            // unchecking it logs on.
            params.putString("state", "off");
            SubeUtils.logEvent(activity.getApplicationContext(), "switch_document_form", params);
            // Clears any earlier selection, so the reopened field starts empty.
            activity.spinnerTypeId.dropdownView.setText("");
            // Height is forced to zero before the view becomes visible, so it never flashes at
            // full size before the animation starts.
            activity.spinnerTypeId.getLayoutParams().height = 0;
            activity.spinnerTypeId.setVisibility(View.VISIBLE);
            PriceFormatter.animateHeight(activity.spinnerTypeId, 0, activity.textId.getHeight(), new DocumentFieldShownListener(this));
        } else {
            // Hide the document type field
            Bundle params = new Bundle();
            params.putString("state", "on");
            SubeUtils.logEvent(activity.getApplicationContext(), "switch_document_form", params);
            PriceFormatter.animateHeight(activity.spinnerTypeId, activity.spinnerTypeId.getHeight(), 0, new DocumentFieldHiddenListener(this));
        }
    }

}

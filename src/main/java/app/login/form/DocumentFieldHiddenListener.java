/*
 * Finishes hiding the document type field once its collapse animation ends: it removes the spinner
 * from the layout, moves focus to the number field and switches that field to DNI mode.
 */
package app.login.form;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class DocumentFieldHiddenListener extends AnimatorListenerAdapter {

    public final DocumentSwitchListener parent;

    public DocumentFieldHiddenListener(DocumentSwitchListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE is set only after the height animation has run, so the user sees the field collapse
        // before it leaves the layout.
        parent.activity.spinnerTypeId.setVisibility(View.GONE);
        parent.activity.textId.requestFocus();
        parent.activity.textId.useDniIdType();
    }

}

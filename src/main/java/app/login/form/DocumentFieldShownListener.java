/*
 * Runs after the document type field has finished expanding: it moves focus to the type spinner
 * and revalidates the document number field for the new form state.
 */
package app.login.form;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DocumentFieldShownListener extends AnimatorListenerAdapter {

    public final DocumentSwitchListener parent;

    public DocumentFieldShownListener(DocumentSwitchListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.spinnerTypeId.requestFocus();
        parent.activity.textId.validate();
    }
}

/*
 * Listener for document type selections on the type spinner; it only keeps a reference to the
 * login form activity it was built for.
 */
package app.login.form;

import com.quadero.cargasube.gui.login.form.FormLoginActivity;
import com.quadero.cargasube.gui.login.form.sube_views.id_type.SubeTextInputLayoutSpinnerTypeId;

public class DocumentTypeListener implements SubeTextInputLayoutSpinnerTypeId.OnIdTypeSelectionListener {

    public final FormLoginActivity activity;

    public DocumentTypeListener(FormLoginActivity activity) {
        this.activity = activity;
    }

}

/*
 * Confirm-style dialog that forwards the positive button to the host's onActionConfirmed and
 * ignores the negative button. The host context must implement ActionDialogListener, or attaching
 * fails with a ClassCastException.
 */
package app.ui.dialog.choice;

import android.content.Context;

import app.ui.dialog.AlertDialogFragment;

public class ActionDialogFragment extends AlertDialogFragment {

    public ActionDialogListener listener;

    @Override
    public void onPositiveClick() {
        listener.onActionConfirmed();
    }

    @Override
    public void onNegativeClick() { }

    public interface ActionDialogListener {
        public void onActionConfirmed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is the context passed to onAttach, so clicks reach whichever host the
            // fragment is attached to.
            listener = (ActionDialogListener) context;
        }
        catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement " + ActionDialogListener.class.getSimpleName());
        }
    }

}

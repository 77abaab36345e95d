/*
 * Two-button dialog that forwards both buttons to the host context. The host must implement
 * ChoiceDialogListener, because onAttach casts the context and rethrows a ClassCastException that
 * names the missing interface.
 */
package app.ui.dialog.choice;

import android.content.Context;

import app.ui.dialog.AlertDialogFragment;

public class ChoiceDialogFragment extends AlertDialogFragment {

    public ChoiceDialogListener listener;

    @Override
    public void onNegativeClick() {
        listener.onNegativeClick();
    }

    @Override
    public void onPositiveClick() {
        listener.onPositiveClick();
    }

    public interface ChoiceDialogListener {
        public void onPositiveClick();
        public void onNegativeClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ChoiceDialogListener) context;
        }
        catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement " + ChoiceDialogListener.class.getSimpleName());
        }
    }

}

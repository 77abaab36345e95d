/*
 * Error dialog with one button. newInstance builds its arguments, and onPositiveClick dismisses
 * the dialog and then notifies the host, which must implement ErrorDialogListener, through
 * onDialogDismissed. The login screens use it for network, verification and server errors.
 */
package app.ui.dialog.error;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.quadero.cargasube.R;

import app.ui.dialog.AlertDialogFragment;

public class ErrorDialogFragment extends AlertDialogFragment {

    public ErrorDialogListener listener;

    @Override
    public void onPositiveClick() {
        // The dialog is dismissed before the host is notified, so the host's callback runs with
        // the dialog already closing.
        dismiss();
        listener.onDialogDismissed();
    }

    @Override
    public void onNegativeClick() { }

    public interface ErrorDialogListener {
        public void onDialogDismissed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ErrorDialogListener) context;
        }
        catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement " + ErrorDialogListener.class.getSimpleName());
        }
    }

    public static ErrorDialogFragment newInstance(Context context, boolean hideTitle, String message) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle arguments = new Bundle();
        // hideTitle only chooses an empty title here. The buttons are POSITIVE_ONLY either way.
        arguments.putString("title", hideTitle ? "" : context.getString(R.string.error_dialog_title));
        // The message is parsed as HTML and flattened to plain text; for example, a<b>b</b>
        // becomes ab.
        arguments.putString("message", Html.fromHtml(message).toString());
        arguments.putSerializable("buttonsConfiguration", ButtonsConfiguration.POSITIVE_ONLY);
        // Stored with putSerializable but read back with getString, which works because the value
        // is a String.
        arguments.putSerializable("positiveButtonTextKey", context.getString(R.string.error_dialog_positive));
        dialog.setArguments(arguments);
        return dialog;
    }

}

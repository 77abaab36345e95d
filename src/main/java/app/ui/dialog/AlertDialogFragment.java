/*
 * Base for dialogs built entirely from their argument Bundle: title, message, a
 * ButtonsConfiguration value and button texts under fixed keys. Subclasses supply the arguments
 * and implement the two click hooks. Because the dialog is not cancelable, the back key and
 * outside touches cannot dismiss it, so a button is the only way to close it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class AlertDialogFragment extends DialogFragment {

    public enum ButtonsConfiguration {
        POSITIVE_ONLY, POSITIVE_AND_NEGATIVE
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created, and subclasses must write the same
        // keys that are read here.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity())
                .setCancelable(false)
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"));
        // The configuration must be present, because a switch on a null enum throws
        // NullPointerException.
        switch ((ButtonsConfiguration) getArguments().getSerializable("buttonsConfiguration")) {
            case POSITIVE_ONLY:
                // Only a positive button is added, so this configuration never triggers
                // onNegativeClick.
                builder.setPositiveButton(getArguments().getString("positiveButtonTextKey"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPositiveClick();
                    }
                });
                break;
            case POSITIVE_AND_NEGATIVE:
                builder
                        .setPositiveButton(getArguments().getString("positiveButtonTextKey"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPositiveClick();
                            }
                        })
                        .setNegativeButton(getArguments().getString("negativeButtonTextKey"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onNegativeClick();
                            }
                        });
                break;
        }
        Dialog dialog = builder.create();
        // Together with setCancelable(false), this blocks dismissal by touching outside the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public abstract void onNegativeClick();

    public abstract void onPositiveClick();

}

/*
 * Shows one tutorial page built from a TutorialData in its arguments and reports the exit tap to
 * its host. The host activity must implement TutorialExitListener, which onAttach checks. The
 * arguments must hold the data under the key "DATA" before the view is created.
 */
package app.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;

public class TutorialFragment extends Fragment {

    public TutorialExitListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Rethrowing with a clearer message means a host that lacks the interface fails on attach
        // rather than on the first exit tap.
        try {
            this.listener = (TutorialExitListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TutorialExitListener");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial, container, false);

        // The values are applied as given: backgroundColor is used as a color value and imageRes
        // as a drawable resource id.
        TutorialData tutorialData = ((TutorialData) getArguments().getSerializable("DATA"));

        ((ConstraintLayout) root.findViewById(R.id.constraintLayout)).setBackgroundColor(tutorialData.backgroundColor);

        ((ImageView) root.findViewById(R.id.imageViewExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });

        ((ImageView) root.findViewById(R.id.imageViewImage)).setImageDrawable(getResources().getDrawable(tutorialData.imageRes));
        ((TextView) root.findViewById(R.id.textViewMainText)).setText(tutorialData.mainText);
        ((TextView) root.findViewById(R.id.textViewExtraText)).setText(tutorialData.extraText);

        return root;
    }

    public interface TutorialExitListener {
        void onClose();
    }
}

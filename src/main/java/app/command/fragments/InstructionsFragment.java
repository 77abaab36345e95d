/*
 * Shows an instructions screen with a main text, an image and a sub-text. onCreateView inflates
 * the layout and caches the three views, and onActivityCreated, which runs after it, fills them
 * from the argument bundle under fixed keys. Without arguments the layout's own content stays.
 */
package app.command.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;

public class InstructionsFragment extends Fragment {

    public TextView instructionsText;
    public TextView subInstructionsText;
    public ImageView instructionsImage;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            instructionsText.setText( args.getCharSequence("INSTRUCTIONS_TEXT_KEY") );
            // Unlike the error screen, the image id is applied without a zero check; an absent key
            // yields 0 from getInt, which is passed on as is.
            instructionsImage.setImageResource( args.getInt("INSTRUCTIONS_IMAGE_KEY") );
            subInstructionsText.setText( args.getCharSequence("INSTRUCTIONS_SUB_TEXT_KEY") );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_command_instructions, container, false);

        instructionsText = v.findViewById(R.id.textViewCommandInstructions);

        instructionsImage = v.findViewById(R.id.imageViewCommandInstructions);

        subInstructionsText = v.findViewById(R.id.textViewCommandSubInstructions);

        return v;
    }
}

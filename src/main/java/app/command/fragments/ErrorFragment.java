/*
 * Shows an error screen. onCreateView inflates the layout and caches the text and image views, and
 * onActivityCreated, which runs after it, fills them from the argument bundle. An optional link in
 * the arguments makes the whole error text tappable, opening it through SubeUtils.openLink.
 */
package app.command.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;

import app.util.SubeUtils;

public class ErrorFragment extends Fragment {

    public TextView errorText;
    public ImageView errorImage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            errorText.setText(args.getCharSequence("ERROR_TEXT_KEY"));

            // getInt returns 0 when the key is absent, so 0 means no image was given and the
            // layout's own image is kept.
            final Integer imageId = args.getInt("ERROR_IMAGE_KEY");
            if (imageId != 0)
                errorImage.setImageResource(imageId);

            final String errorLink = args.getString("ERROR_LINK_KEY");
            if (!TextUtils.isEmpty(errorLink)) {
                errorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubeUtils.openLink(getContext(), errorLink);
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_command_error, container, false);
        errorText = v.findViewById(R.id.textViewCommandError);
        // LinkMovementMethod lets link spans inside the error text respond to taps.
        errorText.setMovementMethod(LinkMovementMethod.getInstance());
        errorImage = v.findViewById(R.id.imageView3);
        return v;
    }
}

/*
 * Shows a progress screen. onCreateView inflates the layout, caches its views and starts the
 * SubeProgressBar loading at once, and onActivityCreated then sets the main message from the
 * arguments. messageText and messageContainer are looked up but not filled in this class.
 */
package app.command.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.commands.common.view.progress_bar.SubeProgressBar;

public class ProgressFragment extends Fragment {

    public SubeProgressBar progressBar;
    public TextView mainMessage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mainMessage.setText(args.getString("MESSAGE_KEY"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_execution_progress, container, false);
        progressBar = v.findViewById(R.id.subeProgressBar);
        // Loading starts as soon as the view exists, before any arguments are read.
        progressBar.startLoading();
        mainMessage = v.findViewById(R.id.textViewMainMessage);
        messageText = v.findViewById(R.id.textViewUpdateMessage);
        messageContainer = v.findViewById(R.id.linearLayoutUpdateMessage);
        return v;
    }

    public LinearLayout messageContainer;
    public TextView messageText;
}

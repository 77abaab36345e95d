/*
 * Fragment with no view at all; replacing the container with it leaves that area empty, as is done
 * when an update is required.
 */
package app.ui.placeholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
                            ) {
        return null;
    }
}

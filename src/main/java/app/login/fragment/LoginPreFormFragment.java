/*
 * Fragment version of the pre-login screen: it inflates the layout and wires its two buttons to
 * the login and account-creation listeners.
 */
package app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.quadero.cargasube.R;

public class LoginPreFormFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.login_pre_form_activity, container, false);
        MaterialButton loginButton = root.findViewById(R.id.buttonIngresar);
        // Passing the fragment rather than its activity lets each listener look up the host
        // activity at click time, not while the view is being built.
        loginButton.setOnClickListener(new LoginClickListener(this));
        MaterialButton accountButton = root.findViewById(R.id.buttonCrearCuenta);
        accountButton.setOnClickListener(new AccountCreateClickListener(this));
        return root;
    }
}

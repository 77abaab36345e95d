/*
 * Swaps or removes the fragment shown in the fragmentContainer view, committing each change as its
 * own transaction. The constructor casts the given Activity to FragmentActivity, so a plain
 * Activity throws ClassCastException.
 */
package app.command.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quadero.cargasube.R;

public class FragmentNavigator {

    public FragmentManager fragmentManager;

    public FragmentNavigator(Activity activity) {
        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    public void removeFragment() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    public void replaceFragment(Fragment newFragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // replace takes out whatever fragment sits in the container before adding newFragment.
        ft.replace(R.id.fragmentContainer, newFragment);

        ft.commit();
    }
}

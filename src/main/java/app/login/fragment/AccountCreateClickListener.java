/*
 * Click handler that opens account creation from whichever host holds it: either a
 * LoginPreFormFragment, whose activity is looked up at click time, or an Activity given directly.
 */
package app.login.fragment;

import android.app.Activity;
import android.view.View;

import app.util.SubeUtils;

public class AccountCreateClickListener implements View.OnClickListener {

    public final LoginPreFormFragment fragment;
    public final Activity activity;

    public AccountCreateClickListener(LoginPreFormFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /**
     * For an activity that shows the same buttons itself (PreFormLoginActivity).
     */
    public AccountCreateClickListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets exactly one of fragment and activity, and the fragment is checked
        // first.
        SubeUtils.openCreateAccount(fragment != null ? fragment.getActivity() : activity);
    }
}

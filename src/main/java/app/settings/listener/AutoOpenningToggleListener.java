/*
 * Reacts to the auto-opening switch by logging a toggle_setting event with the switch text and its
 * on or off state, then enabling or disabling the activity's splash component through the package
 * manager.
 */
package app.settings.listener;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.quadero.cargasube.gui.menu.settings.AutoOpenningControlActivity;

import app.util.SubeUtils;

public class AutoOpenningToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AutoOpenningControlActivity activity;

    public AutoOpenningToggleListener(AutoOpenningControlActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Enabled is the default, so only the unchecked branch has to change it.
        int mode = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        Bundle bundle = new Bundle();
        bundle.putString("setting", compoundButton.getText().toString());
        if (isChecked) {
            bundle.putString("state", "on");
        } else {
            mode = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            bundle.putString("state", "off");

        }
        SubeUtils.logEvent(this.activity.getApplicationContext(), "toggle_setting",bundle);
        // DONT_KILL_APP keeps the running process alive while the component state changes; the
        // event is logged before this call, so it is recorded even if the call throws.
        activity.packageManager.setComponentEnabledSetting(activity.splashComponent, mode, PackageManager.DONT_KILL_APP);
    }
}

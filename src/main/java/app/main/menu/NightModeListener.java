/*
 * Reacts to the switch's checked state on every toggle, persisting and applying the night mode in
 * one step.
 */
package app.main.menu;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.quadero.cargasube.gui.main.MainMenuActivity;
import com.quadero.cargasube.user.UserInfo;

/**
 * The drawer's night-mode switch: stores the chosen mode in UserInfo, where CargaSubeApp reads it
 * at the next start, and applies it now.
 */
public class NightModeListener implements CompoundButton.OnCheckedChangeListener {

    public final MainMenuActivity activity;

    public NightModeListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked selects MODE_NIGHT_NO, not follow-system, so the switch always forces one of
        // the two modes.
        final int mode = isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        // The mode is saved before it is applied, so the stored value is already current if
        // applying recreates the activity.
        UserInfo.getInstance(activity.getApplication()).saveNightMode(mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}

package com.quadero.cargasube.gui.menu.settings;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Switch;

import com.quadero.cargasube.R;

import app.login.ToolbarActivity;
import app.settings.listener.AutoOpenningToggleListener;

/**
 * Settings screen whose switch shows whether the SplashActivity component is enabled in the
 * package manager.
 */
public class AutoOpenningControlActivity extends ToolbarActivity {

    public PackageManager packageManager;
    public ComponentName splashComponent;
    public Switch autoOpeningSwitch;

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.config_header_title);
    }

    @Override
    /**
     * Cada Activity que se cree, debe sobreescribir el metodo
     * getLayoutResId(), y devolver el numero del layout id que quiere frendear
     * en el contentFrame del toolbarActivity.
     * @return Layout id que se quiere frendear en el contentFrame
     */
    public int getLayoutResId() {
        return R.layout.activity_auto_opening_control;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        packageManager = getApplicationContext().getPackageManager();
        // The class name is built from the package name, so the splash activity must be
        // <package>.SplashActivity. getComponentEnabledSetting throws IllegalArgumentException for
        // an unknown component.
        splashComponent = new ComponentName(getPackageName(), getPackageName() + ".SplashActivity");

        autoOpeningSwitch = findViewById(R.id.switchAutoOpening);

        final int componentSetting = packageManager.getComponentEnabledSetting(splashComponent);

        // DEFAULT counts as on. States other than DEFAULT, ENABLED and DISABLED, such as
        // DISABLED_USER, leave the layout default.
        if (componentSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || componentSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            autoOpeningSwitch.setChecked(true);
        } else if (componentSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            autoOpeningSwitch.setChecked(false);
        }

        // Attached after the initial state is set, so the listener does not fire for it.
        autoOpeningSwitch.setOnCheckedChangeListener(new AutoOpenningToggleListener(this));
    }


}

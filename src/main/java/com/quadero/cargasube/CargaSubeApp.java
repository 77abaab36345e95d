/*
 * Stops startup when required split APKs are missing. Otherwise it creates the State singleton,
 * starts Firebase Analytics and applies the night mode saved in UserInfo.
 */
package com.quadero.cargasube;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadero.cargasube.user.UserInfo;

public class CargaSubeApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        // Stop starting up when required split APKs are missing
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return;
        }
        super.onCreate();
        // Building State here from the application context lets later code call
        // State.getInstance() without a Context.
        State.getInstance(this);

        FirebaseAnalytics.getInstance(this);

        UserInfo userInfo = UserInfo.getInstance(this);

        Integer savedNightMode = userInfo.getNightMode();

        // Only an explicit YES or NO is applied; a null or any other saved value leaves the
        // default night mode unchanged.
        if (savedNightMode != null && savedNightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if(savedNightMode != null && savedNightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}

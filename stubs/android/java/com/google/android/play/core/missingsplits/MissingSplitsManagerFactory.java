// Stand-in for play core's missing-splits check (an unserved library): no split is ever missing,
// since the app here is one whole APK.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {

    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager() {
            @Override
            public boolean disableAppIfMissingRequiredSplits() {
                // Play Core's manager instead disables the app when required splits are missing.
                return false;
            }
        };
    }
}

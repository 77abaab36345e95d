// Stand-in for play core's missing-splits check (an unserved library): the app runs as one whole APK.
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    boolean disableAppIfMissingRequiredSplits();
}

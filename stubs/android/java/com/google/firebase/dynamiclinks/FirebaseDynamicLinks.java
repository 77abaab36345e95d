// Stand-in for Firebase Dynamic Links (an unserved library): the link is the launching intent's
// data address, handed back at once in a completed Task.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    // The intent's link, or a null result when the intent carries none.
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return Tasks.forResult(null);
        }
        // Firebase resolves short links to their deep links; here the address is returned
        // unchanged.
        return Tasks.forResult(new PendingDynamicLinkData(intent.getData()));
    }
}

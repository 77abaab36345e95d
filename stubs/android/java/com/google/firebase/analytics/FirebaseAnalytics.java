// Stand-in for Firebase Analytics (an unserved library): keeps the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
    }

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    // The events logged so far, oldest first, as (name, parameters).
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        // Firebase Analytics has no such getter; the copy keeps callers from changing the stored
        // list.
        return new ArrayList<>(events);
    }
}

/*
 * Singleton holding the NFC tag and UID of the card being handled, plus flags kept in a private
 * SharedPreferences file. getInstance(Context) must run before the no-argument getInstance() or
 * any preference method, because the constructor is what opens the shared preferences. The
 * tutorial and login flags save with apply(), while the rate-me values save with commit().
 */
package com.quadero.cargasube;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.Tag;

/**
 * Singleton that keeps the current NFC tag state and the app's stored flags
 */
public class State {

    // Tutorial
    public static final String TUTORIAL_SHOWN_KEY = "TUTORIAL_SHOWN_KEY";

    public static final String ONCE_LOGGED_IN_KEY = "ONCE_LOGGED_IN_KEY";

    // RateMeMaybe
    public static final String RATE_ME_MAYBE_CURRENTLY_APPLIED_KEY = "RATE_ME_MAYBE_CURRENTLY_APPLIED_KEY";
    public static final String RATE_ME_MAYBE_X_KEY = "RATE_ME_MAYBE_X_KEY";
    public static final String RATE_ME_MAYBE_Y_KEY = "RATE_ME_MAYBE_Y_KEY";
    public static final String RATE_ME_TOUCHED_KEY = "RATE_ME_TOUCHED_KEY";
    /**
     * Defaults returned by getRateMeMaybeX and getRateMeMaybeY until a value has been stored.
     */
    public static final int RATE_ME_MAYBE_FIRST_X = 3;
    public static final int RATE_ME_MAYBE_FIRST_Y = 12;

    public static State instance;

    /**
     * Static but assigned in the constructor, so every preference method depends on an instance
     * having been built; editor is reassigned on each write.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public Tag tag;
    public byte[] uid;

    public State(Context context) {
        cleanState();
        initSharedPreferences(context);
    }

    /**
     * Builds the instance from the application context on the first call only; later calls ignore
     * the argument and return the same object.
     */
    public static State getInstance(Context context) {
        if (instance == null) {
            instance = new State(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run, which CargaSubeApp does at startup.
     */
    public static State getInstance() {
        return instance;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public byte[] getUid() {
        return uid;
    }

    private void initSharedPreferences(Context context) {
        // The file is named after this class, "State".
        sharedPreferences = context.getSharedPreferences(State.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public void cleanState() {
        tag = null;
        uid = null;
    }

    // Manage Preferences

    // Tutorial

    // Whether the tutorial has been shown
    public boolean isTutorialShown() {
        return sharedPreferences.getBoolean(TUTORIAL_SHOWN_KEY, false);
    }

    // Marks the tutorial as shown
    public void setTutorialShown() {
        editor = sharedPreferences.edit();
        editor.putBoolean(TUTORIAL_SHOWN_KEY, true);
        // apply() writes to disk in the background and returns at once.
        editor.apply();
    }

    public void setOnceLoggedIn(boolean onceLoggedIn) {
        editor = sharedPreferences.edit();
        editor.putBoolean(ONCE_LOGGED_IN_KEY, onceLoggedIn);
        editor.apply();
    }

    public boolean onceLoggedIn() {
        return sharedPreferences.getBoolean(ONCE_LOGGED_IN_KEY, false);
    }

    // RateMeMaybe

    public Integer getRateMeMaybeCurrentlyApplied() {
        return sharedPreferences.getInt(RATE_ME_MAYBE_CURRENTLY_APPLIED_KEY, 0);
    }

    public Integer getRateMeMaybeX() {
        return sharedPreferences.getInt(RATE_ME_MAYBE_X_KEY, RATE_ME_MAYBE_FIRST_X);
    }

    public Integer getRateMeMaybeY() {
        return sharedPreferences.getInt(RATE_ME_MAYBE_Y_KEY, RATE_ME_MAYBE_FIRST_Y);
    }

    /**
     * Reads the stored count and writes it back plus one, so 0 becomes 1; commit() writes
     * synchronously before returning.
     */
    public void addOneRateMeMaybeCurrentlyApplied() {
        editor = sharedPreferences.edit();
        editor.putInt(RATE_ME_MAYBE_CURRENTLY_APPLIED_KEY, getRateMeMaybeCurrentlyApplied() + 1);
        editor.commit();
    }

    public void resetRateMeMaybeCurrentlyApplied() {
        editor = sharedPreferences.edit();
        editor.putInt(RATE_ME_MAYBE_CURRENTLY_APPLIED_KEY, 0);
        editor.commit();
    }

    /**
     * Doubles the stored X: with nothing saved it reads 3 and stores 6, then 12 on the next call.
     */
    public void duplicateRateMeMaybeX() {
        editor = sharedPreferences.edit();
        editor.putInt(RATE_ME_MAYBE_X_KEY, getRateMeMaybeX() * 2);
        editor.commit();
    }

    public boolean isRateMeTouched() {
        return sharedPreferences.getBoolean(RATE_ME_TOUCHED_KEY, false);
    }

    public void setRateMeTouched() {
        editor = sharedPreferences.edit();
        editor.putBoolean(RATE_ME_TOUCHED_KEY, true);
        editor.commit();
    }
}

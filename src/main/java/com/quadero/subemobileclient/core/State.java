/*
 * Keeps at most one pending PayloadGroup in the app's private SharedPreferences, stored as Gson
 * JSON under a fixed key, and lets callers save, read back or remove it. getInstance lazily builds
 * one shared instance, and the constructor sets the static preferences field, so an instance must
 * exist before any method here runs. Each write takes a fresh editor and commits synchronously, so
 * the value is on disk when save or delete returns.
 */
package com.quadero.subemobileclient.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.JsonNull;

import app.nfc.frame.PayloadGroup;

import java.io.IOException;
import java.io.StringWriter;

public class State {
    public static final String COMMAND_EXECUTION_RESULT_KEY = "COMMAND_EXECUTION_RESULT_KEY";
    public static SharedPreferences.Editor editor = null;
    public static SharedPreferences sharedPreferences = null;
    public static State state = null;

    public State(Context context) {
        // Preferences file is named after the package and private to the app.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context picks the preferences file, and contexts passed on later calls
     * are ignored.
     */
    public static State getInstance(Context context) {
        if (state == null) {
            state = new State(context);
        }
        return state;
    }

    public void deletePendingCommandExecutionResult() {
        editor = sharedPreferences.edit();
        editor.remove(COMMAND_EXECUTION_RESULT_KEY);
        editor.commit();
    }

    public PayloadGroup getPendingCommandExecutionResult() {
        Gson gson = new Gson();
        String commandExecutionResultAsJSON = sharedPreferences.getString(COMMAND_EXECUTION_RESULT_KEY, null);
        // A missing key yields null; a saved null was stored as the JSON literal null, which Gson
        // also parses back to null.
        return commandExecutionResultAsJSON == null ? null : gson.fromJson(commandExecutionResultAsJSON, PayloadGroup.class);
    }

    public void savePendingCommandExecutionResult(PayloadGroup commandExecutionResult) {
        editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String commandExecutionResultAsJSON;
        if (commandExecutionResult == null) {
            // A null result is written as the JSON text "null" rather than removing the key.
            commandExecutionResultAsJSON = gson.toJson(JsonNull.INSTANCE);
        } else {
            StringWriter stringWriter = new StringWriter();
            try {
                // Serializes through a JsonWriter into an in-memory buffer, and any IOException is
                // rethrown unchecked as JsonIOException.
                gson.toJson(commandExecutionResult, PayloadGroup.class, gson.newJsonWriter(stringWriter));
                commandExecutionResultAsJSON = stringWriter.toString();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        editor.putString(COMMAND_EXECUTION_RESULT_KEY, commandExecutionResultAsJSON);
        editor.commit();
    }
}

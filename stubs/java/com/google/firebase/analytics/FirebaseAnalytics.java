// Stand-in for Firebase Analytics (not served by the registry): one per-process instance. Each logged event
// is kept (name + a copy of its params) in a static list that tests can read, and logged with
// android.util.Log; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<LoggedEvent> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    /** Events are kept in process memory only, so the context is not needed. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        LoggedEvent event = new LoggedEvent(name, params == null ? null : new Bundle(params));
        LOGGED_EVENTS.add(event);
        Log.i(TAG, "Logging event: " + event);
    }

    /** Every event logged in this process, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (LOGGED_EVENTS) {
            return new ArrayList<>(LOGGED_EVENTS);
        }
    }

    public static void clearLoggedEvents() {
        LOGGED_EVENTS.clear();
    }

    public static final class LoggedEvent {
        public final String name;
        /** A copy of the params passed to logEvent, or null when none were. */
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return "name=" + name + ", params=" + params;
        }
    }
}

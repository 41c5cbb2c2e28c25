/*
 * Keeps one on/off flag for crash reports in the private "crash_reporter" preferences file.
 * Reports stay off until setEnabled(true) has run, because isEnabled reads false when nothing is
 * stored.
 */
package com.cmsecurity.essential.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether crash reports are written, kept in SharedPreferences.
 */
public class CrashReporter {

    private static final String PREFS = "crash_reporter";
    private static final String KEY_ENABLED = "enabled";

    private final SharedPreferences prefs;

    public CrashReporter(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean enabled) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }
}

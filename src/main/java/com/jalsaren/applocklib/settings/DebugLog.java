package com.jalsaren.applocklib.settings;

import android.util.Log;

public class DebugLog {

    /**
     * False in a release build.
     */
    public static final boolean DEBUG = false;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

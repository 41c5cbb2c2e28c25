/*
 * Receives a failed theme-list fetch on the main thread and only logs it, and only when
 * DebugLog.DEBUG is true.
 */
package com.jalsaren.theme.themes;

import com.jalsaren.applocklib.settings.DebugLog;

/**
 * A failed fetch stores nothing.
 */
public class ThemeListErrorListener {

    public void onErrorResponse(Exception error) {
        if (DebugLog.DEBUG) {
            DebugLog.log(ThemeList.TAG, "fetch theme list failed: " + error);
        }
    }
}

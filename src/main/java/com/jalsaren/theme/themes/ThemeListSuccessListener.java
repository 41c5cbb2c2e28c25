package com.jalsaren.theme.themes;

import com.jalsaren.applocklib.settings.AppLockPref;

/**
 * Stores a fetched theme list, valid for a day, then runs the callback.
 */
public class ThemeListSuccessListener {

    static final long EXPIRE_SPAN = 24 * 60 * 60 * 1000L;

    private final Runnable callback;

    ThemeListSuccessListener(Runnable callback) {
        this.callback = callback;
    }

    public void onResponse(String body) {
        AppLockPref.getInstance().setThemeListJson(body);
        AppLockPref.getInstance().setThemeListExpireTime(System.currentTimeMillis() + EXPIRE_SPAN);
        if (callback != null) {
            callback.run();
        }
    }
}

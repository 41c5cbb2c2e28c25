/*
 * Keeps the application context for the app lock code in a static field. init must run before
 * getContext, which returns null until then; AppLockPref and ThemeManager depend on it.
 */
package com.jalsaren.applocklib.base;

import android.content.Context;

public class AppLockLib {

    private static final AppLockLib INSTANCE = new AppLockLib();
    private static Context sContext;

    public static AppLockLib getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}

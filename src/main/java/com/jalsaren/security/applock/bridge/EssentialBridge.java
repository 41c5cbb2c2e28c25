package com.jalsaren.security.applock.bridge;

import com.cmsecurity.essential.crashlytics.CrashHandler;

public class EssentialBridge {

    /**
     * Installs CrashHandler as the default uncaught-exception handler.
     */
    public void init() {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
    }
}

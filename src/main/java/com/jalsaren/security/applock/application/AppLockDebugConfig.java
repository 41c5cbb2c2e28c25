package com.jalsaren.security.applock.application;

import com.jalsaren.applocklib.settings.DebugLog;

/**
 * Decides which parts of the app start in the current process.
 */
public class AppLockDebugConfig {

    private static String sProcessName;

    public static void setProcessName(String processName) {
        sProcessName = processName;
    }

    /**
     * False only in a secondary process of this package, one named "<package>:<suffix>".
     */
    public static boolean shouldInitAppLock() {
        String packageName = CMApplockApplication.getInstance().getPackageName();
        return sProcessName == null || !sProcessName.startsWith(packageName + ":");
    }

    public static boolean shouldEnableCrashReporter() {
        return !DebugLog.DEBUG;
    }
}

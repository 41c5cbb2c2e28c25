/*
 * Application entry point that keeps a static reference to itself and sets up process-wide
 * services in a fixed order. It reads the current process name first, so the debug config can
 * decide per process whether to start the app lock library and the crash reporter. It then starts
 * the essential bridge, installs the crash handler callback and starts the app lock bridge, all
 * before either optional step.
 */
package com.jalsaren.security.applock.application;

import android.app.Application;
import android.text.TextUtils;

import com.jalsaren.applocklib.base.AppLockLib;
import com.jalsaren.security.applock.bridge.AppLockBridge;
import com.jalsaren.security.applock.bridge.EssentialBridge;
import com.cmsecurity.essential.crashlytics.CrashHandler;
import com.cmsecurity.essential.crashlytics.CrashReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CMApplockApplication extends Application {

    private static CMApplockApplication theApp;
    private AppLockBridge mAppLockBridge;
    private EssentialBridge mEssentialBridge;
    private String mProcName;

    public static final String TAG = "CMApplockApplication";

    /**
     * Set in the constructor, so it is non-null once the framework has created the application.
     */
    public static CMApplockApplication getInstance() {
        return theApp;
    }

    public CMApplockApplication() {
        super();
        theApp = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The name must be known before anything else, since the debug config checks below depend
        // on it.
        mProcName = getCurrentProcessName();
        AppLockDebugConfig.setProcessName(mProcName);
        EssentialBridgeInit();

        initCrashHandler();
        AppLockBridgeInit();
        if (AppLockDebugConfig.shouldInitAppLock()) {
            AppLockLib.getInstance().init(this);
        }

        if (AppLockDebugConfig.shouldEnableCrashReporter()) {
            new CrashReporter(getApplicationContext()).setEnabled(true);
        }
    }

    private void EssentialBridgeInit() {

        mEssentialBridge = new EssentialBridge();
        mEssentialBridge.init();
    }

    private void AppLockBridgeInit() {
        mAppLockBridge = new AppLockBridge();
        mAppLockBridge.init();
    }

    /**
     * Reads the first line of /proc/self/cmdline. A missing file, an empty line or any read error
     * falls back to the process name from the application info, and the reader is closed in the
     * finally block on every path.
     */
    public String getCurrentProcessName() {

        String procName = null;
        File f = new File("/proc/self/cmdline");
        if (!f.exists() || f.isDirectory()) {
            return getApplicationInfo().processName;
        }

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            procName = in.readLine();
            if (TextUtils.isEmpty(procName)) {
                return getApplicationInfo().processName;
            }

            // Trimming strips whitespace and control characters at both ends, including the
            // trailing NUL byte that cmdline uses as a terminator.
            procName = procName.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return getApplicationInfo().processName;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return procName;
    }

    private void initCrashHandler() {
        CrashHandler.getInstance().setCallback(new CrashReportHandler(this));
    }
}

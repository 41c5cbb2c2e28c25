/*
 * Checks under Robolectric that the application class from the manifest is created and registered
 * with AppLockLib, that the default uncaught exception handler writes a crash report to the files
 * directory, and which process names start the app lock.
 */
package com.jalsaren.security.applock.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalsaren.applocklib.base.AppLockLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start: the host creates CMApplockApplication from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInitsAppLockAndReportsCrashes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CMApplockApplication);
        assertSame(app, AppLockLib.getContext());

        Thread thread = new Thread("worker");
        // Calls the installed handler directly, so the report is written without the test thread
        // dying.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(thread, new IllegalStateException("boom"));

        File report = new File(app.getFilesDir(), CrashReportHandler.REPORT_FILE);
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        // The report must name the thread and hold the exception's class and message.
        assertTrue(text.contains("thread: worker"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void appLockStartsOnlyOutsideSecondaryProcesses() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A process name with a suffix after a colon counts as a secondary process and must not
        // init the app lock.
        AppLockDebugConfig.setProcessName(pkg + ":remote");
        assertFalse(AppLockDebugConfig.shouldInitAppLock());
        AppLockDebugConfig.setProcessName(pkg);
        assertTrue(AppLockDebugConfig.shouldInitAppLock());
    }
}

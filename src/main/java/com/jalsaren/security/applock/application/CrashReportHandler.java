/*
 * Acts as the CrashHandler callback, which runs before CrashHandler passes the exception on to the
 * previous handler. The CrashReporter flag is read anew on every crash, so a change made through
 * setEnabled applies to the next crash.
 */
package com.jalsaren.security.applock.application;

import com.cmsecurity.essential.crashlytics.CrashHandler;
import com.cmsecurity.essential.crashlytics.CrashReporter;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Appends each uncaught exception to the crash report file in the app's files directory, while
 * CrashReporter is enabled.
 */
class CrashReportHandler implements CrashHandler.Callback {

    static final String REPORT_FILE = "crash_report.txt";

    private final CMApplockApplication app;

    CrashReportHandler(CMApplockApplication app) {
        this.app = app;
    }

    @Override
    public void onCrash(Thread thread, Throwable ex) {
        // A fresh CrashReporter reads the currently stored flag instead of a value captured
        // earlier.
        if (!new CrashReporter(app).isEnabled()) {
            return;
        }
        // Append mode keeps earlier reports in the file. try-with-resources closes the file even
        // when writing throws.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(app.getFilesDir(), REPORT_FILE), true))) {
            out.println("thread: " + thread.getName());
            ex.printStackTrace(out);
        } catch (Exception e) {
            // Write failures are only printed, so the crash still goes on to the previous handler.
            e.printStackTrace();
        }
    }
}

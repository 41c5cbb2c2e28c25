package com.cmsecurity.essential.crashlytics;

/**
 * Default uncaught-exception handler: tells its callback, then hands the exception on to the
 * handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface Callback {
        void onCrash(Thread thread, Throwable ex);
    }

    private static final CrashHandler INSTANCE = new CrashHandler();

    /** The default handler when this one was first asked for, before it replaced it. */
    private final Thread.UncaughtExceptionHandler previousHandler =
            Thread.getDefaultUncaughtExceptionHandler();
    private Callback callback;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (callback != null) {
            callback.onCrash(thread, ex);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}

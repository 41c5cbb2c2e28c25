package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;

/**
 * Returns absolute paths of the app's internal files directory and of an app-specific external
 * files directory chosen by the argument.
 */
public class MyAndroidFilePathUtils {
    public static String getFileAbsolutePath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    public static String getExternalFilesDir(Context ctx, String filePath) {
        return ctx.getExternalFilesDir(filePath).getAbsolutePath();
    }
}

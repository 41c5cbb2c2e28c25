/*
 * Reports the default display's height in pixels through one shared instance that holds no state.
 */
package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MyDeviceUtils {
    private static MyDeviceUtils instance;

    /**
     * The context argument is not used; every caller gets the same instance.
     */
    public static synchronized MyDeviceUtils shared(Context ctx) {
        if (null == instance) {
            instance = new MyDeviceUtils();
        }
        return instance;
    }

    /**
     * The display's height in pixels.
     */
    public int getWindowHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the display area available to apps, which may leave out system bars.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}

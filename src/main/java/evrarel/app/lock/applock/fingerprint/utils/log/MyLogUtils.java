/*
 * Sends debug log lines tagged with a class name and prefixed with a method name, only when the
 * test logging switch is on.
 */
package evrarel.app.lock.applock.fingerprint.utils.log;

import android.util.Log;

import evrarel.app.lock.applock.fingerprint.utils.MyConstants;

public class MyLogUtils {
    /**
     * Writes to the log only while MyConstants.Config.Test.isLogOn.
     */
    public static void log(String tag, String methodName, String msg) {
        if (MyConstants.Config.Test.isLogOn) {
            // For example tag A, method run and message ok log "run: ok" under tag A.
            Log.d(tag, methodName + ": " + msg);
        }
    }
}

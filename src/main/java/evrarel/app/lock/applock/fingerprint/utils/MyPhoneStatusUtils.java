/*
 * Tells whether the battery lock may start by checking that the phone's call state is idle.
 */
package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MyPhoneStatusUtils {
    /**
     * True while no call is ringing or active.
     */
    public static boolean isCanStartBatteryLock(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and off-hook states both give false.
        return tm.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}

/*
 * Decides when to start the notification ad loads, and cancels notifications by id. pushAd and
 * pushBoostClean each start a MyFbAdUtils load for their placement only when enough time has
 * passed since the last notification of that kind. The ad's onAdLoaded then posts the notification
 * and records the new time.
 */
package evrarel.app.lock.applock.fingerprint.utils.push;

import android.app.NotificationManager;
import android.content.Context;

import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.ad.MyFbAdUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;
import evrarel.app.lock.applock.fingerprint.utils.umeng.MyUmengConfigDataUtils;

public class MyNotifyUtils {
    public static void cancelNotifyById(Context ctx, int notifyId) {
        NotificationManager nm = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that has nothing showing has no effect.
        nm.cancel(notifyId);
    }


    public static void pushBoostClean(Context ctx) {
        log("pushBoostClean", "pushBoostClean");
        if (isNotifyCleanIntervalOk(ctx)) {
            MyFbAdUtils fbAdUtils = new MyFbAdUtils();
            fbAdUtils.loadAd(ctx,"YOUR_FB_PLACEMENT_ID_5");

        }
    }

    public static void pushAd(Context ctx) {
        log("pushAd", "");
        if(isPushAdIntervalOk(ctx)){
            MyFbAdUtils fbAdUtils = new MyFbAdUtils();
            fbAdUtils.loadAd(ctx,"YOUR_FB_PLACEMENT_ID_3");
        }
    }

    public static boolean isNotifyCleanIntervalOk(Context ctx){
        // The interval from MyUmengConfigDataUtils is in seconds. For example, a value of 3600
        // allows a new boost load only once more than 3,600,000 ms have passed since
        // getLastNotifyCleanTime.
        return (System.currentTimeMillis() - MyDataUtils.ActionTime.getLastNotifyCleanTime(ctx) > MyUmengConfigDataUtils.Config.getPushBoostInterval(ctx) * 1000L);
    }

    public static boolean isPushAdIntervalOk(Context ctx){
        // Follows the same rule for the ad push, measured from getLastNotifyAdTime. The test is
        // strict, so an elapsed time exactly equal to the interval does not pass.
        return (System.currentTimeMillis() - MyDataUtils.ActionTime.getLastNotifyAdTime(ctx) > MyUmengConfigDataUtils.Config.getPushAdInterval(ctx) * 1000L);
    }


    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyNotifyUtils",methodName,msg);
    }
}

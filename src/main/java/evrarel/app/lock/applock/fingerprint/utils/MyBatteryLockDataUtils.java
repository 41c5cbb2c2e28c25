package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import evrarel.app.lock.applock.fingerprint.activities.ChargingLockActivity;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;
import evrarel.app.lock.applock.fingerprint.utils.umeng.MyUmengConfigDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gate checks for the charging lock screen and its ads, plus battery state reads. Time checks
 * compare System.currentTimeMillis against timestamps from MyDataUtils and intervals from remote
 * config given in seconds. Battery state comes from the sticky ACTION_BATTERY_CHANGED intent.
 * checkTheLockScreenStatus combines these gates and then opens or updates ChargingLockActivity.
 */
public class MyBatteryLockDataUtils {

    //广告是否需要显示
    public static boolean isAdNotRemovedByUser(Context ctx) {
        boolean isOk = true;
        // 24 hours in milliseconds (86,400,000); this is the minimum hiding period after the user
        // removes ads.
        long removeAdsTime = 24 * 60 * 60 * 1000;
        long configTime = MyUmengConfigDataUtils.Config.getShowLockerAdAfterUserDisableTime(ctx) * 1000L;

        // A configured value below one day is raised to one day; e.g. a config of 3600 s gives
        // 3,600,000 ms, which becomes 86,400,000 ms.
        configTime = configTime < removeAdsTime ? removeAdsTime : configTime;
        long lastTime = MyDataUtils.ActionTime.getLastUserRemoveAdsTime(ctx);
        long currentTime = System.currentTimeMillis();
        // A last-removal time of 0 means ads were never removed, so ads are allowed. Otherwise ads
        // stay hidden until strictly more than the hiding period has passed; with a one-day period
        // and a removal two hours ago, the result is false.
        if(0 != lastTime &&  (currentTime - lastTime) <= configTime) {
            isOk = false;
        }

        return isOk;
    }

    //是否充电
    public static boolean isCharging(Context ctx){
        boolean result = false;

        // Registering a null receiver for a sticky broadcast only returns the last
        // ACTION_BATTERY_CHANGED intent and registers nothing; the result may be null.
        Intent batteryIntent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryIntent != null) {
            // -1 when the extra is missing, which matches no plug type and yields false.
            int plugState = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            boolean onPlug = false;
            if (plugState == BatteryManager.BATTERY_PLUGGED_AC
                    || plugState == BatteryManager.BATTERY_PLUGGED_USB) {

                onPlug = true;
            }

            // Wireless charging counts only when the SDK is above JELLY_BEAN (API 17 and up); AC
            // and USB count on every version.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (onPlug || plugState == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    result = true;
                }
            } else {
                result = onPlug;
            }
        }

        return result;
    }

    //获取电量百分比
    public static int getBatteryPercent(Context ctx){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = ctx.registerReceiver(null, ifilter);

        // Integer percentage from level and scale with truncating division, e.g. level 199 of
        // scale 200 gives 99. Missing extras default to level 0 and scale 100, giving 0.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return (level * 100) / scale;
    }

    //锁屏时间点是否OK
    public static boolean isLaunchTimeOk(Context ctx) {
        boolean isOk = true;

        // A first-launch time of 0 means no time is recorded yet, and the lock is refused.
        long lastTime = MyDataUtils.ActionTime.getFirstLauchTime(ctx);
        long showLockTime = MyUmengConfigDataUtils.Config.getShowLockIntervalAfterFirstLaunchTime(ctx);
        showLockTime = showLockTime * 1000;

        long currentTime = System.currentTimeMillis();
        // The lock is allowed only after strictly more than the configured interval has passed;
        // e.g. an interval of 3600 s gives 3,600,000 ms, and exactly 3,600,000 ms after the first
        // launch still returns false.
        if(0 == lastTime || (currentTime - lastTime) <= showLockTime) {
            isOk = false;
        }

        return isOk;
    }

    /**
     * Called on screen-on outside a phone call. It opens or updates the charging lock only when
     * the window height is at least 780, the locker is enabled, the launch interval has passed,
     * and the device is charging. Unlike startBatteryLock, it does not check whether a cleaning
     * run is active.
     */
    public static void checkTheLockScreenStatus(Context context) {
        int window_height = MyDeviceUtils.shared(context).getWindowHeight(context);
        log("checkTheLockScreenStatus", "height=" + window_height);
        if (window_height >= 780
                && !MyDataUtils.Switches.isChargingLockerDisabled(context)
                && MyBatteryLockDataUtils.isLaunchTimeOk(context)
                && MyBatteryLockDataUtils.isCharging(context)) {

            Map<String,String> umengMap  = new HashMap<>();

            // When the activity is already resumed, it is told that power is connected through its
            // handler instead of being started again.
            if (!ChargingLockActivity.isResumed) {

                Intent intent = new Intent(context, ChargingLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, true);
                context.startActivity(intent);

                umengMap.put("open","new");
            } else {
                umengMap.put("open","restart");
                ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(MyConstants.BatteryLocker.HanlderMsg.Status.isPowerConnected);
            }
        }
    }

    /**
     * True when strictly more than 60,000 ms have passed since the last lock-screen ad was shown;
     * a stored time of 0 gives true.
     */
    public static boolean isAdShowTimeOk(Context ctx) {
        long lastTime = MyDataUtils.ActionTime.getLastLockAdShowTime(ctx);
        long currentTime = System.currentTimeMillis();
        long showLockAdTime = 1000 * 60 * 1;
        return currentTime - lastTime > showLockAdTime;
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyBatteryLockDataUtils", methodName, msg);
    }
}

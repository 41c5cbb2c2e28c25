/*
 * Keeps timestamps of app events and one on/off switch in a private SharedPreferences file named
 * my_data. Every ActionTime setter writes the current time in milliseconds under its own key, and
 * every getter reads it back, with 0 for a key never written. Switches stores the charging
 * locker's disabled flag in the same file.
 */
package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Times of the user's and the app's actions, and the switches, in SharedPreferences.
 */
public class MyDataUtils {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("my_data", Context.MODE_PRIVATE);
    }

    /**
     * A result of 0 means that key was never written.
     */
    private static long getTime(Context ctx, String key) {
        return prefs(ctx).getLong(key, 0);
    }

    private static void setTimeNow(Context ctx, String key) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // getTime right after sees the new value.
        prefs(ctx).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static final class ActionTime {
        private static final String firstLaunch = "first_launch_time";
        private static final String lastUserRemoveAds = "last_user_remove_ads_time";
        private static final String lastLockAdShow = "last_lock_ad_show_time";
        private static final String lastNotifyAd = "last_notify_ad_time";
        private static final String lastNotifyClean = "last_notify_clean_time";

        /**
         * Keeps the first launch only; later calls change nothing.
         */
        public static void setFirstLaunchTime(Context ctx) {
            // A recorded time is non-zero, so only the first call writes; each later call finds a
            // stored value and returns.
            if (0 == getTime(ctx, firstLaunch)) {
                setTimeNow(ctx, firstLaunch);
            }
        }

        public static long getFirstLauchTime(Context ctx) {
            return getTime(ctx, firstLaunch);
        }

        public static void setLastUserRemoveAdsTime(Context ctx) {
            setTimeNow(ctx, lastUserRemoveAds);
        }

        public static long getLastUserRemoveAdsTime(Context ctx) {
            return getTime(ctx, lastUserRemoveAds);
        }

        public static void setLastLockAdShowTime(Context ctx) {
            setTimeNow(ctx, lastLockAdShow);
        }

        public static long getLastLockAdShowTime(Context ctx) {
            return getTime(ctx, lastLockAdShow);
        }

        public static void setLastNotifyAdTime(Context ctx) {
            setTimeNow(ctx, lastNotifyAd);
        }

        public static long getLastNotifyAdTime(Context ctx) {
            return getTime(ctx, lastNotifyAd);
        }

        public static void setLastNotifyCleanTime(Context ctx) {
            setTimeNow(ctx, lastNotifyClean);
        }

        public static long getLastNotifyCleanTime(Context ctx) {
            return getTime(ctx, lastNotifyClean);
        }
    }

    public static final class Switches {
        private static final String chargingLockerDisabled = "charging_locker_disabled";

        public static boolean isChargingLockerDisabled(Context ctx) {
            // Defaults to false, so the charging locker counts as enabled until set otherwise.
            return prefs(ctx).getBoolean(chargingLockerDisabled, false);
        }

        public static void setChargingLockerDisabled(Context ctx, boolean disabled) {
            prefs(ctx).edit().putBoolean(chargingLockerDisabled, disabled).apply();
        }
    }
}

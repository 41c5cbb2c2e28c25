/*
 * Reads timing settings from an online JSON config object fetched through MyUmengOnlineUtils under
 * the app-config root key. Each getter fetches the object again, with nothing cached between
 * calls. It reads one key with getLong and falls back to a hard-coded default when the object is
 * null or the read throws. Callers such as BatteryScreenSettingDataUtils convert the returned
 * values themselves.
 */
package evrarel.app.lock.applock.fingerprint.utils.umeng;

import android.content.Context;

import com.never.mylock.umeng.MyUmengOnlineUtils;

import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取umeng配置中config对应的json
 */
public final class MyUmengConfigDataUtils
{
    private static void log(String func, String msg)
    {
        MyLogUtils.log("MyUmengConfigDataUtils", func, msg);
    }

    public static final class Config
    {
        /**
         * 获取json
         */
        private static JSONObject getConfigJsonObject(Context context)
        {
            // May return null, so every getter below checks for null before reading and keeps its
            // default in that case.
            return MyUmengOnlineUtils.getJsonParams(context, MyConstants.UmengConfig.AppConfig.root);
        }

        /**
         * 获取 触发锁屏的时间门槛
         */
        public static long getShowLockIntervalAfterFirstLaunchTime(Context context)
        {
            // Fallback of 60 when the config has no usable lock_after_launch value.
            long secCnf = 60;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    // getLong throws JSONException when the key is missing or its value can't be
                    // read as a number, and the empty catch then leaves the default in place.
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.lock_after_launch);
                } catch(JSONException e) {}
            }

            return secCnf;
        }

        /**
         * 获取 用户关闭锁屏后多久锁屏广告显示。单位：sec。默认是24*3600s（关闭锁屏1*24h后广告显示）
         */
        public static long getShowLockerAdAfterUserDisableTime(Context context)
        {
            // Default is 86400 seconds, one day. daysAfterWillShowAd multiplies this by 1000 and
            // divides by a day in milliseconds, so the default yields 1.
            long secCnf = 24 * 3600;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.lock_remove_ads_term);
                } catch(JSONException e) {}
            }

            return secCnf;
        }

        /**
         * 获取 广告推送 延迟多久
         */
        public static long getPushAdDeley(Context context)
        {
            // Fallback of 6 when push_ad_deley is absent or unreadable; the lookup follows the
            // same null-check and catch pattern as the getters above.
            long secCnf = 6;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.push_ad_deley);
                } catch(JSONException e) {}
            }

            return secCnf;
        }

        /**
         * 获取 加速推送 延迟多久
         */
        public static long getPushBoostDelay(Context context)
        {
            // Fallback of 1 when push_boost_delay is absent or unreadable.
            long secCnf = 1;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.push_boost_delay);
                } catch(JSONException e) {}
            }

            return secCnf;
        }

        /**
         * 获取 广告推送间隔
         */
        public static long getPushAdInterval(Context context)
        {
            // Fallback of 5400 when push_ad_interval is absent or unreadable.
            long secCnf = 5400;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.push_ad_interval);
                } catch(JSONException e) {}
            }

            return secCnf;
        }

        /**
         * 获取 加速推送间隔
         */
        public static long getPushBoostInterval(Context context)
        {
            // Fallback of 7800 when push_boost_interval is absent or unreadable.
            long secCnf = 7800;

            JSONObject json = getConfigJsonObject(context);
            if(null != json)
            {
                try
                {
                    secCnf = json.getLong(MyConstants.UmengConfig.AppConfig.push_boost_interval);
                } catch(JSONException e) {}
            }

            return secCnf;
        }
    }
}

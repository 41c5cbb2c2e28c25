/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics and online parameters; its
 * server can't be reached here). Events go to the log and nowhere else. The online parameters, as
 * last received, are kept in the SharedPreferences file "umeng_online_config".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final String ONLINE_CONFIG_PREFS = "umeng_online_config";

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, eventId + " " + map);
    }

    /**
     * The online parameter of that name, or "" when none has been received.
     */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}

package com.never.mylock.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUmengOnlineUtils {
    /**
     * The online parameter of that name as JSON; null when it is empty or not JSON.
     */
    public static JSONObject getJsonParams(Context context, String key) {
        String value = MobclickAgent.getConfigParams(context, key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}

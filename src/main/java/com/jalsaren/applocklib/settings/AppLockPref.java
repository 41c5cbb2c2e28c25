/*
 * Reads and writes the app lock's settings as typed values in the private "applock_pref"
 * SharedPreferences file, with one key constant per setting. Every accessor reopens the file
 * through AppLockLib.getContext(), so AppLockLib.init must have run first. Writes use apply().
 * Missing values read as 0 or an empty string. The theme list is cached as raw JSON together with
 * its version and an expire time, next to counters for camera and storage permission requests.
 */
package com.jalsaren.applocklib.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalsaren.applocklib.base.AppLockLib;

import java.util.Arrays;
import java.util.List;

/**
 * The app lock's settings, in one SharedPreferences file.
 */
public class AppLockPref {

    private static final String PREFS = "applock_pref";
    private static final String THEME_LIST_EXPIRE_TIME = "theme_list_expire_time";
    private static final String THEME_LIST_JSON = "theme_list_json";
    private static final String THEME_LIST_VERSION = "theme_list_version";
    private static final String VIEWED_THEME_IDS = "viewed_theme_ids";
    private static final String NEW_THEME_COUNT = "new_theme_count";
    private static final String CAMERA_PERMISSION_REQUEST_COUNT = "camera_permission_request_count";
    private static final String STORAGE_PERMISSION_REQUEST_COUNT = "storage_permission_request_count";

    /**
     * The instance has no fields of its own; all state lives in the preferences file.
     */
    private static final AppLockPref INSTANCE = new AppLockPref();

    public static AppLockPref getInstance() {
        return INSTANCE;
    }

    /**
     * The file is looked up on every call instead of being cached. Android returns the same
     * SharedPreferences object for the same name within a process, so this stays cheap.
     */
    private SharedPreferences prefs() {
        return AppLockLib.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long getThemeListExpireTime() {
        // Reads 0 when no expire time was ever stored.
        return prefs().getLong(THEME_LIST_EXPIRE_TIME, 0);
    }

    public void setThemeListExpireTime(long time) {
        prefs().edit().putLong(THEME_LIST_EXPIRE_TIME, time).apply();
    }

    public String getThemeListJson() {
        // Reads an empty string until a list has been stored.
        return prefs().getString(THEME_LIST_JSON, "");
    }

    public void setThemeListJson(String json) {
        prefs().edit().putString(THEME_LIST_JSON, json).apply();
    }

    public int getThemeListVersion() {
        return prefs().getInt(THEME_LIST_VERSION, 0);
    }

    public void setThemeListVersion(int version) {
        prefs().edit().putInt(THEME_LIST_VERSION, version).apply();
    }

    /**
     * The ids of the themes the user has seen, stored comma separated.
     */
    public List<String> getViewedThemeIds() {
        // For example, "a,b" gives [a, b], and an empty string gives an empty list. The list from
        // Arrays.asList has a fixed size, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(TextUtils.split(prefs().getString(VIEWED_THEME_IDS, ""), ","));
    }

    public void setNewThemeCount(int count) {
        prefs().edit().putInt(NEW_THEME_COUNT, count).apply();
    }

    public int getCameraPermissionRequestCount() {
        // Starts at 0. Callers read it, add one and write it back through the setter; nothing here
        // increments it.
        return prefs().getInt(CAMERA_PERMISSION_REQUEST_COUNT, 0);
    }

    public void setCameraPermissionRequestCount(int count) {
        prefs().edit().putInt(CAMERA_PERMISSION_REQUEST_COUNT, count).apply();
    }

    public int getStoragePermissionRequestCount() {
        // Works like the camera counter: 0 until set, and stored under its own key.
        return prefs().getInt(STORAGE_PERMISSION_REQUEST_COUNT, 0);
    }

    public void setStoragePermissionRequestCount(int count) {
        prefs().edit().putInt(STORAGE_PERMISSION_REQUEST_COUNT, count).apply();
    }
}

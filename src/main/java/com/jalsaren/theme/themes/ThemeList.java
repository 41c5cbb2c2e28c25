/*
 * Manages the theme catalogue. It queues a download of a locale-specific JSON list on the shared
 * HTTP queue, and it rebuilds an in-memory list of theme items from the JSON stored in
 * preferences. fetch builds the URL and hands the callback to the success listener. reloadThemes
 * parses the stored JSON and skips the rebuild when its version is not newer than the last one
 * loaded. isCacheExpired compares the current time with a stored expiry time, so callers can
 * decide when to fetch again.
 */
package com.jalsaren.theme.themes;

import android.text.TextUtils;

import com.jalsaren.applocklib.settings.AppLockPref;
import com.jalsaren.applocklib.settings.DebugLog;
import com.jalsaren.applocklib.settings.LocaleConfig;
import com.jalsaren.network.HttpRequestManager;
import com.jalsaren.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeList {

    /**
     * Version of the last parsed list; starting at 0 means any list with a positive version is
     * loaded on the first reload.
     */
    private int version = 0;
    private ArrayList<ThemeItem> themes = null;

    static final String TAG = ThemeList.class.getSimpleName();

    public static boolean isCacheExpired() {
        return System.currentTimeMillis() > AppLockPref.getInstance().getThemeListExpireTime();
    }

    public static void fetch(Runnable callback) {
        String url = buildListUrl();
        fetchList(url, callback);
    }

    private static String buildListUrl() {
        String locale = LocaleConfig.getLanguageCode();
        String urlBase = "http://cdn.content.example/applock/themes";
        if (DebugLog.DEBUG) {
            urlBase = "http://admin.cdn.example/applock/themes-beta";
        }

        // Without a language code the generic list file is used; otherwise a code such as "de"
        // yields list-de.json.
        if (locale == null) {
            return urlBase + "/list.json";
        } else {
            return urlBase + "/list-" + locale + ".json";
        }
    }

    private static void fetchList(String url, Runnable callback) {

        if (DebugLog.DEBUG) {
            DebugLog.log(TAG, "fetch theme list from: " + url);
        }

        ThemeListRequest request = new ThemeListRequest(url,
                new ThemeListSuccessListener(callback), new ThemeListErrorListener());

        request.setPolicy(RequestConfig.defaultPolicy());
        HttpRequestManager.getInstance().add(request);
    }

    /**
     * get theme data
     */
    public List<ThemeItem> getThemes() {
        if (themes == null) {
            reloadThemes();
        }
        // Returns a copy, so callers can change it without altering the cached list.
        return new ArrayList<>(themes);
    }

    /**
     * load the theme list from the stored json
     */
    public void reloadThemes() {
        if (themes == null) {
            themes = new ArrayList<>();
        }

        String json = AppLockPref.getInstance().getThemeListJson();

        // An empty stored string resets the list to only the customized theme; parsing the empty
        // string then throws and is caught, so the default theme is still appended at the end.
        if (TextUtils.isEmpty(json)) {
            themes.clear();
            if (ThemeManager.hasCustomizedTheme()) {
                if (!themes.contains(ThemeItem.customizedTheme))
                    themes.add(ThemeItem.customizedTheme);
            }
        }

        int newItemCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int nversion = jsonObject.getInt("v");
            // An equal or older version keeps the current list; returning here also skips the
            // default-theme append at the end.
            if (nversion <= version) {
                if (DebugLog.DEBUG) {
                    DebugLog.log(TAG, "data version unchanged: " + version);
                }
                return;
            }
            // The list is rebuilt from scratch, with the customized theme first when one exists.
            themes.clear();
            if (ThemeManager.hasCustomizedTheme()) {
                if (!themes.contains(ThemeItem.customizedTheme))
                    themes.add(ThemeItem.customizedTheme);
            }
            List<String> currentIds = AppLockPref.getInstance().getViewedThemeIds();
            JSONArray array = jsonObject.getJSONArray("t");
            for (int i = 0; i < array.length(); i++) {
                JSONObject themeObject = array.getJSONObject(i);
                // Entries for which fromJson returns null are skipped and not counted.
                ThemeItem item = ThemeItem.fromJson(themeObject);
                if (null != item) {
                    themes.add(item);
                    // count themes whose id is not in the stored id list
                    if (!currentIds.contains(item.getId())) {
                        newItemCount++;
                    }
                    if (DebugLog.DEBUG) {
                        DebugLog.log(TAG, "add theme: " + item.getId() + " v" + item.getVersion());
                    }
                }
            }
            // For example, 5 parsed items of which 3 ids are already in the viewed list store a
            // new-theme count of 2.
            AppLockPref.getInstance().setNewThemeCount(newItemCount);
            version = jsonObject.getInt("v");
            // The stored list version only ever moves forward.
            if (AppLockPref.getInstance().getThemeListVersion() < version) {
                AppLockPref.getInstance().setThemeListVersion(version);
                if (DebugLog.DEBUG) {
                    DebugLog.log(TAG, "theme list version updated: " + version);
                }
            }
        } catch (Exception e) {
            if (DebugLog.DEBUG) {
                DebugLog.log(TAG, "unable to parse cube data: " + e);
            }
        }

        // The default theme goes last unless already present, after a successful parse or a failed
        // one.
        if (!themes.contains(ThemeItem.defaultTheme))
            themes.add(ThemeItem.defaultTheme);
    }
}

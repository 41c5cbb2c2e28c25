package com.jalsaren.theme.themes;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One lock theme. A theme from the list holds its values; the built-in themes override them.
 */
public class ThemeItem {

    public static final ThemeItem defaultTheme = new ClassicTheme();
    public static final ThemeItem customizedTheme = new CustomizedTheme();
    private static final ThemeItem recruitTheme = new RecruitTheme();

    private String id;
    private int version;
    private String title;
    private String thumbnailUrl;
    private String previewUrl;
    private String patternUrl;
    private String pincodeUrl;
    private int backgroundColor;

    /**
     * Makes a theme from one entry of the theme list; null when the entry has no id. An entry of
     * a built-in theme gives that theme.
     */
    public static ThemeItem fromJson(JSONObject json) {
        String id = json.optString("id");
        if (id.isEmpty()) {
            return null;
        }
        if (defaultTheme.getId().equals(id)) {
            return defaultTheme;
        }
        if (recruitTheme.getId().equals(id)) {
            return recruitTheme;
        }
        ThemeItem item = new ThemeItem();
        item.id = id;
        item.version = json.optInt("v");
        item.title = json.optString("title");
        item.thumbnailUrl = json.optString("thumbnail");
        item.previewUrl = json.optString("preview");
        item.patternUrl = json.optString("pattern");
        item.pincodeUrl = json.optString("pincode");
        String color = json.optString("color");
        if (!color.isEmpty()) {
            item.backgroundColor = Color.parseColor(color);
        }
        return item;
    }

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPatternUrl() {
        return patternUrl;
    }

    public String getPincodeUrl() {
        return pincodeUrl;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isCustomizable() {
        return false;
    }
}

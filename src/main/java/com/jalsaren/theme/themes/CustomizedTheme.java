/*
 * Built-in descriptor for the user's own theme, with the reserved id ::customized and version 0.
 * Its thumbnail and preview both point at the locally stored customized theme file through a file
 * uri. Its pattern and pin code images come from fixed remote placeholder addresses, and it
 * reports itself as not customizable.
 */
package com.jalsaren.theme.themes;

import com.jalsaren.applocklib.Strings;
import com.jalsaren.applocklib.base.AppLockLib;
import com.jalsaren.theme.ThemeManager;

final class CustomizedTheme extends ThemeItem {
    @Override
    public String getId() {
        return "::customized";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getTitle() {
        return AppLockLib.getContext().getString(Strings.applock_customized);
    }

    @Override
    public String getThumbnailUrl() {
        // Builds the uri by putting file:/ in front of the path from ThemeManager. The preview
        // returns this same value, so the two always match.
        return "file:/" + ThemeManager.getCustomizedThemePath();
    }

    @Override
    public String getPreviewUrl() {
        return getThumbnailUrl();
    }

    @Override
    public String getPatternUrl() {
        return "http://img.assets.example/res/drawable/intl_applock_theme_empty_pattern_9af25ae0-99b6-11e5-a837-0800200c9a66.png";
    }

    @Override
    public String getPincodeUrl() {
        return "http://img.assets.example/res/drawable/intl_applock_theme_empty_pincode_b98a14c0-99b6-11e5-a837-0800200c9a66.png";
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }
}

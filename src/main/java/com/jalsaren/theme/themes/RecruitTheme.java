/*
 * Built-in theme with the reserved id ::recruit and version 0, titled from a localized string. One
 * remote image address serves as its thumbnail, pattern and pin code image, and its preview
 * returns the thumbnail, so all four image getters yield the same address. It sets an opaque
 * background color and is not customizable.
 */
package com.jalsaren.theme.themes;

import com.jalsaren.applocklib.Strings;
import com.jalsaren.applocklib.base.AppLockLib;

final class RecruitTheme extends ThemeItem {
    @Override
    public String getId() {
        return "::recruit";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getTitle() {
        return AppLockLib.getContext().getString(Strings.applock_theme_recruit);
    }

    @Override
    public String getThumbnailUrl() {
        return "http://img.assets.example/res/drawable/intl_applock_theme_brain_storming_thumb_58b51120-9d64-11e5-a837-0800200c9a66.png";
    }

    @Override
    public String getPreviewUrl() {
        // Delegates to the thumbnail getter, so preview and thumbnail cannot drift apart.
        return getThumbnailUrl();
    }

    @Override
    public String getPatternUrl() {
        return "http://img.assets.example/res/drawable/intl_applock_theme_brain_storming_thumb_58b51120-9d64-11e5-a837-0800200c9a66.png";
    }

    @Override
    public String getPincodeUrl() {
        return "http://img.assets.example/res/drawable/intl_applock_theme_brain_storming_thumb_58b51120-9d64-11e5-a837-0800200c9a66.png";
    }

    @Override
    public int getBackgroundColor() {
        // The leading ff alpha byte makes this ARGB color fully opaque.
        return 0xff3b3152;
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }
}

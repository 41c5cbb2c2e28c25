package com.jalsaren.theme;

import com.jalsaren.applocklib.base.AppLockLib;

import java.io.File;

public class ThemeManager {

    /**
     * The customized theme's image, in the app's files directory.
     */
    public static String getCustomizedThemePath() {
        return new File(AppLockLib.getContext().getFilesDir(), "customized_theme.png").getAbsolutePath();
    }

    public static boolean hasCustomizedTheme() {
        return new File(getCustomizedThemePath()).exists();
    }
}

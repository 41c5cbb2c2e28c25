package com.jalsaren.applocklib;

import com.jalsaren.security.applock.R;

/**
 * The R.string values under the names that the app lock's files use.
 */
public final class Strings {
    public static final int applock_classic_theme = R.string.applock_classic_theme;
    public static final int applock_customized = R.string.applock_customized;
    public static final int applock_theme_recruit = R.string.applock_theme_recruit;
}

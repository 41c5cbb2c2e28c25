package com.jalsaren.applocklib;

import com.jalsaren.security.applock.R;

/**
 * The R.color values under the names that the app lock's files use.
 */
public final class Colors {
    public static final int applock_white = R.color.applock_white;
    public static final int applock_transparent = R.color.applock_transparent;
    public static final int applock_vault_check_btn_normal_text_color = R.color.applock_vault_check_btn_normal_text_color;
    public static final int applock_vault_check_btn_checked_text_color = R.color.applock_vault_check_btn_checked_text_color;
}

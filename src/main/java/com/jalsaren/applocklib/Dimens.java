package com.jalsaren.applocklib;

import com.jalsaren.security.applock.R;

/**
 * The R.dimen values under the names that the app lock's files use.
 */
public final class Dimens {
    public static final int applock_vault_shadow_dx = R.dimen.applock_vault_shadow_dx;
    public static final int applock_vault_shadow_dy = R.dimen.applock_vault_shadow_dy;
    public static final int applock_vault_shadow_blur = R.dimen.applock_vault_shadow_blur;
}

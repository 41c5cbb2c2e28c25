package com.jalsaren.applocklib;

import com.jalsaren.security.applock.R;

/**
 * The R.layout values under the names that the app lock's files use.
 */
public final class Layouts {
    public static final int applock_activity_layout_applock_intruder_selfie_photo_grid_item = R.layout.applock_activity_layout_applock_intruder_selfie_photo_grid_item;
}

package com.jalsaren.applocklib;

import com.jalsaren.security.applock.R;

/**
 * The R.id values under the names that the app lock's files use.
 */
public final class Ids {
    public static final int image = R.id.image;
    public static final int applock_recommended_item_switch = R.id.applock_recommended_item_switch;
    public static final int applock_recommended_item_switch_text = R.id.applock_recommended_item_switch_text;
    public static final int selected_cover = R.id.selected_cover;
    public static final int view_tag_id = R.id.view_tag_id;
}

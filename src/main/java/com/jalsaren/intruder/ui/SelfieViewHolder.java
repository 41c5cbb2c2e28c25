/*
 * Bundles the views of one photo-grid cell; the grid activity reads it back from the cell view's
 * tag.
 */
package com.jalsaren.intruder.ui;

import android.view.View;
import android.widget.ImageView;

import com.jalsaren.applocklib.common.ui.IconFontTextView;

class SelfieViewHolder {
    ImageView imageView;
    View switchView;
    IconFontTextView switchText;
    View selectedCover;
}

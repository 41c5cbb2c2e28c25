package com.jalsaren.intruder.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalsaren.applocklib.Ids;
import com.jalsaren.applocklib.image.ImageViewUriHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Marks a grid cell's image view as loaded once its own image has arrived.
 */
class SelfieImageLoadListener extends SimpleImageLoadingListener {

    final IntruderSelfiePhotoGridAdapter adapter;
    final ImageView imageView;

    SelfieImageLoadListener(IntruderSelfiePhotoGridAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // a recycled cell may already show another photo
        if (ImageViewUriHelper.getUri(imageView).equals(imageUri)) {
            imageView.setTag(Ids.view_tag_id, Boolean.TRUE);
        }
    }
}

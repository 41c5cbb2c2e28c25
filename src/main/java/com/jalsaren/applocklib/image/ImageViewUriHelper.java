package com.jalsaren.applocklib.image;

import android.widget.ImageView;

/**
 * Keeps the uri of the image an ImageView shows as the view's tag.
 */
public class ImageViewUriHelper {

    public static String getUri(ImageView imageView) {
        Object uri = imageView.getTag();
        return uri instanceof String ? (String) uri : "";
    }

    public static void setUri(ImageView imageView, String uri) {
        imageView.setTag(uri);
    }
}

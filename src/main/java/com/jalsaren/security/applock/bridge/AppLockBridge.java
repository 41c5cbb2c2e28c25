package com.jalsaren.security.applock.bridge;

import com.jalsaren.security.applock.application.CMApplockApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppLockBridge {

    /**
     * Sets up the image loader that the intruder screens load their photos through.
     */
    public void init() {
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(CMApplockApplication.getInstance()));
    }
}

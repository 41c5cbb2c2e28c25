/*
 * Exposes the timeline activity's state to PhotoTimeLineHost callers. It finishes the activity
 * with or without a transition, cancels its delayed runnable, and reports whether a permission
 * request is in flight or a request count has hit its limit.
 */
package com.jalsaren.intruder.ui;

import com.jalsaren.applocklib.settings.AppLockPref;

class PhotoTimeLineController implements PhotoTimeLineHost {
    final ShowPhotoTimeLineActivity activity;

    PhotoTimeLineController(ShowPhotoTimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishActivity(boolean shouldAnimate) {
        activity.finish();
        if (!shouldAnimate) {
            // Zero resources for both transitions suppress the exit animation; the call follows
            // finish so that it applies to this exit.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void cancelPendingUpdate() {
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.delayedRunnable);
        }
    }

    @Override
    public boolean isLimitReached() {
        // Either count alone reaching its limit is enough, which matches the equality that stops
        // PermissionRequestTask from asking again.
        return activity.cameraRequestLimit == AppLockPref.getInstance().getCameraPermissionRequestCount()
                || activity.storageRequestLimit == AppLockPref.getInstance().getStoragePermissionRequestCount();
    }

    @Override
    public boolean isPermissionPending() {
        return activity.permissionRequesting;
    }
}

package com.jalsaren.intruder.ui;

/**
 * What the photo timeline screen asks of its controller.
 */
interface PhotoTimeLineHost {

    void finishActivity(boolean shouldAnimate);

    void cancelPendingUpdate();

    boolean isLimitReached();

    boolean isPermissionPending();
}

/*
 * Builds and issues one runtime request for camera and storage permissions on behalf of the
 * timeline activity. It skips any permission already granted, or whose stored request count equals
 * the activity's limit for it. Each permission it asks for bumps its persisted count in
 * AppLockPref before the request goes out. The activity's permissionRequesting flag is raised only
 * when at least one permission is requested, and the result comes back under
 * PERMISSION_REQUEST_CODE.
 */
package com.jalsaren.intruder.ui;

import android.annotation.TargetApi;
import android.os.Build;

import com.jalsaren.applocklib.common.permission.PermissionHelper;
import com.jalsaren.applocklib.settings.AppLockPref;

import java.util.ArrayList;
import java.util.List;

class PermissionRequestTask implements Runnable {
    final ShowPhotoTimeLineActivity activity;

    PermissionRequestTask(ShowPhotoTimeLineActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void run() {
        List<String> permission_list = new ArrayList<>();
        String cameraPermission = "android.permission.CAMERA";
        // The limit check is an inequality, so requests stop once the count equals the limit. With
        // a limit of 3, counts 0, 1 and 2 each lead to a request and 3 does not.
        if (!PermissionHelper.hasCameraPermission(activity.getApplicationContext())
                && activity.cameraRequestLimit != AppLockPref.getInstance().getCameraPermissionRequestCount()) {
            AppLockPref.getInstance().setCameraPermissionRequestCount(1 + AppLockPref.getInstance().getCameraPermissionRequestCount());
            permission_list.add(cameraPermission);
        }
        String writeExternalPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!PermissionHelper.hasStoragePermission(activity.getApplicationContext())
                && activity.storageRequestLimit != AppLockPref.getInstance().getStoragePermissionRequestCount()) {
            AppLockPref.getInstance().setStoragePermissionRequestCount(1 + AppLockPref.getInstance().getStoragePermissionRequestCount());
            permission_list.add(writeExternalPermission);
        }

        // An empty list means there is nothing to ask, so no dialog is shown and no pending flag
        // is set.
        if (permission_list.size() != 0) {
            activity.permissionRequesting = true;
            activity.requestPermissions(permission_list.toArray(new String[0]), ShowPhotoTimeLineActivity.PERMISSION_REQUEST_CODE);
        }
    }
}

/*
 * Asks the photo timeline activity's user for missing camera and storage permissions, each only
 * until its stored request count reaches the activity's limit. run collects the missing
 * permissions, bumps their counters in AppLockPref, flags the activity as requesting and sends one
 * system request under the activity's request code.
 */
package com.jalsaren.intruder.ui;

import android.Manifest;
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
        // The != test stops asking once the count equals the limit: with limit 3 and count 2 the
        // camera is requested and the count becomes 3, so the next run skips it.
        if (!PermissionHelper.hasCameraPermission(activity.getApplicationContext())
                && activity.cameraRequestLimit != AppLockPref.getInstance().getCameraPermissionRequestCount()) {
            AppLockPref.getInstance().setCameraPermissionRequestCount(1 + AppLockPref.getInstance().getCameraPermissionRequestCount());
            permission_list.add(Manifest.permission.CAMERA);
        }
        if (!PermissionHelper.hasStoragePermission(activity.getApplicationContext())
                && activity.storageRequestLimit != AppLockPref.getInstance().getStoragePermissionRequestCount()) {
            AppLockPref.getInstance().setStoragePermissionRequestCount(1 + AppLockPref.getInstance().getStoragePermissionRequestCount());
            permission_list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Nothing is requested when both permissions are granted or both limits are reached.
        if (permission_list.size() != 0) {
            activity.permissionRequesting = true;
            activity.requestPermissions(permission_list.toArray(new String[0]), ShowPhotoTimeLineActivity.PERMISSION_REQUEST_CODE);
        }
    }
}

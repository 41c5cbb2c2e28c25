/*
 * Answers whether the camera permission or the external-storage write permission is held. Both
 * public checks go through hasPermission, which treats every permission as granted below API 23
 * and otherwise asks Context.checkSelfPermission.
 */
package com.jalsaren.applocklib.common.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks; below API 23 permissions are granted at install.
 */
public class PermissionHelper {

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasPermission(Context context, String permission) {
        // The SDK check short-circuits first, so checkSelfPermission, which exists only from API
        // 23, is never called on older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

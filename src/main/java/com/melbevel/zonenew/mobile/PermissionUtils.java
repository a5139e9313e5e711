/*
 * Tells whether one listed permission is held now, by comparing checkSelfPermission on its
 * manifest name with PERMISSION_GRANTED.
 */
package com.melbevel.zonenew.mobile;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean isGranted(Context context, PermissionEnum permission) {
        return context.checkSelfPermission(permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }
}

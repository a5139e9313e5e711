/*
 * Callback that receives, in one call, the permissions granted, denied, denied permanently and
 * asked about.
 */
package com.melbevel.zonenew.mobile;

import java.util.ArrayList;

public interface  FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied
            , ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);

}

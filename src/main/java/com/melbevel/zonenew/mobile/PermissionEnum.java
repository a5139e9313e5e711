/*
 * Maps each of the four runtime permissions to its manifest string. toString returns that string
 * for requests and checks.
 */
package com.melbevel.zonenew.mobile;

/**
 * The runtime permissions the app asks for, each with its Android name.
 */
public enum PermissionEnum {

    READ_CONTACTS(android.Manifest.permission.READ_CONTACTS),
    WRITE_EXTERNAL_STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE),
    READ_PHONE_STATE(android.Manifest.permission.READ_PHONE_STATE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }

    /**
     * Linear search by manifest string; any string not among the four returns null, and
     * handleResult skips those.
     */
    public static PermissionEnum fromManifestPermission(String value) {
        for (PermissionEnum permissionEnum : PermissionEnum.values()) {
            if (permissionEnum.permission.equals(value)) {
                return permissionEnum;
            }
        }
        return null;
    }
}

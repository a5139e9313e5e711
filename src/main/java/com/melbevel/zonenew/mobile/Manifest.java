/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant string.
 */
package com.melbevel.zonenew.mobile;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.melbevel.zonenew.mobile.permission.C2D_MESSAGE";
    }
}

/*
 * Holds one shared int constant, KEY_PERMISSION, with the value 100.
 */
package com.melbevel.zonenew.mobile;

public class PermissionConstant {
    public static final  int KEY_PERMISSION = 100 ;
}

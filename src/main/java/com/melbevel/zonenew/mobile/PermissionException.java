/*
 * A checked exception that carries only a message, which it passes to Exception's constructor.
 */
package com.melbevel.zonenew.mobile;

public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}

/*
 * Lets code show a permission request and get back, as a boolean, whether the user wants to be
 * asked again.
 */
package com.melbevel.zonenew.mobile;

public interface AskagainCallback {
    void showRequestPermission(UserResponse userResponse);

    interface UserResponse {
        void result(boolean again);
    }
}

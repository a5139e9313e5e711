/*
 * Checks LoginActivity's runtime permission flow. At start the activity requests four permissions
 * under PermissionConstant.KEY_PERMISSION, and the test then calls onRequestPermissionsResult
 * directly with chosen grant arrays. Those results lead the activity to ask again for what was
 * denied, to show one of two dialogs, or to do nothing. Dialog button clicks leave work on the
 * main looper, so the looper is idled after each click before the next request is read. No server
 * is needed, so the class does not extend StandInServer.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * The requested array is compared as a list, so this order must match the order the activity
     * asks in.
     */
    private static final String[] ASKED = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * These short names keep the grant-result arrays readable.
     */
    private static final int D = PackageManager.PERMISSION_DENIED, G = PackageManager.PERMISSION_GRANTED;

    @Test
    public void startAsksAgainForDeniedPermissionsAndReportsThem() {
        // No launcher intent is needed, because setup() alone triggers the request.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionConstant.KEY_PERMISSION, request.requestCode);
        assertEquals(Arrays.asList(ASKED), Arrays.asList(request.requestedPermissions));

        // Contacts denied with a rationale: the ask-again dialog; ALLOW asks for it alone.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        // The other three are also granted in the shadow, so only contacts count as denied when
        // the activity checks the permission state itself rather than only the results array.
        shadowOf(activity).grantPermissions(ASKED[1], ASKED[2], ASKED[3]);
        activity.onRequestPermissionsResult(request.requestCode, ASKED, new int[] {D, G, G, G});
        AlertDialog askAgain = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(askAgain).getMessage().toString().startsWith("Application really needs this permission"));
        askAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the new permission request that the ALLOW click left on the looper.
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(activity).getLastRequestedPermission();
        // After the partial denial, only the denied permission is asked for again.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(request.requestedPermissions));

        // Denied again and the ask-again dialog cancelled: the "not all allowed" dialog, whose ALLOW asks again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {D});
        // Cancelling the ask-again dialog is what brings up the "not all allowed" dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notAll = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You haven't allowed all permission requested by Recharge Zone",
                shadowOf(notAll).getMessage().toString());
        notAll.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ALLOW in that dialog requests the full list again, not only the one denied permission.
        assertEquals(Arrays.asList(ASKED), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void allGrantedAsksNothing() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With all four granted in the shadow as well, a second activity finds nothing left to
        // request.
        shadowOf(first).grantPermissions(ASKED);
        first.onRequestPermissionsResult(PermissionConstant.KEY_PERMISSION, ASKED, new int[] {G, G, G, G});
        // A null latest alert dialog means this test showed no dialog at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(null, shadowOf(next).getLastRequestedPermission());
    }
}

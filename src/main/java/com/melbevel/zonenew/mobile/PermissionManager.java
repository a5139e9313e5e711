/*
 * Builds a permission request, sends it through the activity and, once the activity passes the
 * result back, sorts each known permission into granted, denied and denied-forever lists for the
 * full callback. The setters return this, so a request is chained from with() to ask(). ask()
 * parks the manager in the static field, and handleResult takes it back and clears it, so only the
 * latest unanswered request is handled. When asking again is on and a callback is set, the user
 * decides whether the denied ones are requested a second time.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and sorts the answers. The last request waits in a static field
 * until the activity hands its result to handleResult.
 */
public class PermissionManager {

    /**
     * Pending request: set by ask() and cleared by handleResult, so a result that arrives with
     * nothing pending is dropped.
     */
    private static PermissionManager instance;

    private Activity activity;
    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private boolean askagain = false;
    private AskagainCallback askagainCallback;
    private FullCallback fullCallback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        // Copied, so later edits to the caller's list do not change what ask() sends.
        this.permissions = new ArrayList<>(permissions);
        return this;
    }

    public PermissionManager askagain(boolean askagain) {
        this.askagain = askagain;
        return this;
    }

    public PermissionManager askagainCallback(AskagainCallback askagainCallback) {
        this.askagainCallback = askagainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    public void ask() {
        // Stored before the request goes out so the activity's result callback can find this
        // manager; a second ask() before any answer replaces it.
        instance = this;
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).toString();
        }
        activity.requestPermissions(names, PermissionConstant.KEY_PERMISSION);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for other request codes and any result that arrives after the pending
        // manager was already used.
        if (instance == null || requestCode != PermissionConstant.KEY_PERMISSION) {
            return;
        }
        final PermissionManager manager = instance;
        // Cleared at once, so a second delivery of the same result is dropped.
        instance = null;
        final ArrayList<PermissionEnum> granted = new ArrayList<>();
        final ArrayList<PermissionEnum> denied = new ArrayList<>();
        final ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        final ArrayList<PermissionEnum> asked = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Names outside the enum are skipped and never land in asked.
            PermissionEnum permission = PermissionEnum.fromManifestPermission(permissions[i]);
            if (permission == null) {
                continue;
            }
            asked.add(permission);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (manager.activity.shouldShowRequestPermissionRationale(permissions[i])) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        if (manager.askagain && !denied.isEmpty() && manager.askagainCallback != null) {
            manager.askagainCallback.showRequestPermission(new AskagainCallback.UserResponse() {
                @Override
                public void result(boolean again) {
                    if (again) {
                        // The second round asks only for the denied ones, and its result reaches
                        // fullCallback with fresh lists, so permissions granted in the first round
                        // are not in them.
                        manager.permissions(denied).ask();
                    } else {
                        manager.fullCallback.result(granted, denied, deniedForever, asked);
                    }
                }
            });
            return;
        }
        manager.fullCallback.result(granted, denied, deniedForever, asked);
    }
}

package com.melbevel.zonenew.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives a home screen as its user does: menu rows, dialog fields, OK, confirm and the Info dialog. */
public abstract class HomeScreens extends StandInServer {

    static <T extends Activity> T home(Class<T> screen, String mobile, String pin, String type, String balance) {
        loggedIn(mobile, pin, type, balance);
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.textname)).getText().length() > 4);
        return activity;
    }

    /** Clicks the menu row with this text and returns the dialog it opens. */
    static Dialog menu(Activity activity, String item) {
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no menu row " + item);
    }

    /** Opens a menu item, types the values into table rows 1, 2, ... and returns the Info text. */
    static String send(Activity activity, String item, String... values) {
        Dialog dialog = menu(activity, item);
        int[] rows = {R.id.tableRow1, R.id.tableRow2};
        for (int i = 0; i < values.length; i++) {
            in(dialog, rows[i], android.widget.EditText.class).setText(values[i]);
        }
        return confirm(dialog);
    }

    /** Opens the Reports menu and clicks the report at this position. */
    static Dialog report(Activity activity, int position) {
        Dialog reports = menu(activity, "Reports");
        shadowOf((ListView) reports.findViewById(R.id.list_report)).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    /** The first view of this type in a dialog's table row. */
    static <V extends View> V in(Dialog dialog, int rowId, Class<V> type) {
        ViewGroup row = dialog.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (type.isInstance(row.getChildAt(i))) return type.cast(row.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " in row");
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Presses OK in a menu dialog, then OK in its confirm dialog, and returns the Info dialog's text. */
    static String confirm(Dialog dialog) {
        dialog.findViewById(R.id.BTN_OK).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.BTN_OK1).performClick();
        return info(confirm);
    }

    /** Waits for the Info dialog that follows the given one and returns its text. */
    static String info(Dialog before) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && shown(R.id.textViewtitle1) == ShadowDialog.getLatestDialog()
                && "Info".equals(text(ShadowDialog.getLatestDialog(), R.id.textViewtitle1)));
        return text(ShadowDialog.getLatestDialog(), R.id.textViewmsg1);
    }

    /** Waits for a dialog holding this view to be shown and returns it. */
    static Dialog waitFor(int viewId) {
        waitUntil(() -> shown(viewId) != null);
        return shown(viewId);
    }

    /** The newest dialog shown that holds this view, or null. */
    static Dialog shown(int viewId) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(viewId) != null) return dialogs.get(i);
        }
        return null;
    }
}

/*
 * Drives the dealer home screen under Robolectric against the inherited test server, covering
 * balances, transfers, recharges, complaints, PIN change, user creation, reports, the child list,
 * contact search, logout and failure toasts. Every test opens the screen through dealer() and then
 * checks reply texts, list adapters and the server's balances and ledger. Network replies arrive
 * later than the click that asks for them, so each step that waits on the server polls with
 * waitUntil instead of asserting right away.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealerAccountTest extends HomeScreens {

    /**
     * Opens the dealer screen for DEALER with PIN 2222 and a balance reply. The 2000.00 in that
     * reply is the starting balance the transfer numbers below build on.
     */
    private HomeScreenDealerActivity dealer() {
        return home(HomeScreenDealerActivity.class, DEALER, "2222", "Dealer", "Yourbalanceis2000.00");
    }

    /**
     * Enters a number and then an amount in the Recharge dialog and confirms it. The amount is
     * typed only after the circle toast appears, so the number's lookup has finished first.
     */
    private void recharge(Activity activity, String number, String amount) {
        Dialog dialog = menu(activity, "Recharge");
        // Clears old toasts, so a circle toast from an earlier recharge cannot satisfy the wait.
        ShadowToast.reset();
        in(dialog, R.id.tableRow1, EditText.class).setText(number);
        waitUntil(() -> "Circle = Gujarat".equals(ShadowToast.getTextOfLatestToast()));
        in(dialog, R.id.tableRow3, EditText.class).setText(amount);
        confirm(dialog);
    }

    @Test
    public void balancesAndStatus() {
        HomeScreenDealerActivity activity = dealer();
        Dialog confirm = menu(activity, "Main Balance");
        // Before OK is pressed, the confirm dialog shows the command with the balance masked.
        assertEquals("Bal ****", text(confirm, R.id.textViewmsg1));
        confirm.findViewById(R.id.BTN_OK1).performClick();
        assertTrue(info(confirm).startsWith("Your Balance is 2000.00 and"));
        // USER is the dealer's child and DISTRIBUTOR is not, so only the first query returns a
        // balance.
        assertTrue(send(activity, "Child Balance", USER).contains("is 500.00"));
        assertTrue(send(activity, "Child Balance", DISTRIBUTOR).contains("not in your child list"));
        recharge(activity, "9898012345", "25");
        assertTrue(send(activity, "Search Status", "9898012345").contains("Status of 9898012345 : Success"));
    }

    @Test
    public void transferAndRevertMoveBalanceToAndFromAChild() {
        HomeScreenDealerActivity activity = dealer();
        assertTrue(send(activity, "Payment Transfer", USER, "300").contains("transferred"));
        // Transfer of 300: dealer 2000 - 300 = 1700 and user 500 + 300 = 800.
        assertEquals(1700.0, server.balance(DEALER), 0.001);
        assertEquals(800.0, server.balance(USER), 0.001);
        assertTrue(send(activity, "Revert Payment", USER, "100").contains("reverted"));
        // Revert of 100 moves it back: dealer 1700 + 100 = 1800 and user 800 - 100 = 700.
        assertEquals(1800.0, server.balance(DEALER), 0.001);
        assertEquals(700.0, server.balance(USER), 0.001);
        assertTrue(send(activity, "Payment Transfer", DISTRIBUTOR, "10").contains("not in your child list"));
    }

    @Test
    public void last25ListsRechargesWithComplaintAndStatus() {
        HomeScreenDealerActivity activity = dealer();
        recharge(activity, "9898012345", "25");
        recharge(activity, "9426012345", "40");
        Dialog confirm = menu(activity, "Last 25 Recharge");
        confirm.findViewById(R.id.BTN_OK1).performClick();
        // The list dialog appears only after the server replies, so this waits for a dialog that
        // holds the list.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvtransaction123) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.lvtransaction123);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Close", ((TextView) list.findViewById(R.id.BTN_OK123)).getText().toString());
        assertEquals("Refresh", ((TextView) list.findViewById(R.id.BTN_CANCEL123)).getText().toString());
        // Row 0 holds the second recharge (9426012345), so the list shows the newest first, while
        // the ledger keeps them in the order made; that is why index 1 is read next.
        assertTrue(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtrow1)).getText().toString()
                .contains("Mobile No : 9426012345"));
        String rechargeId = String.valueOf(server.ledger().get(1).id);

        shadowOf(rows).performItemClick(0);
        Dialog detail = ShadowDialog.getLatestDialog();
        // OK on the row's detail dialog files a complaint for that recharge; the server stores it
        // with the text NA.
        detail.findViewById(R.id.BTN_OK1).performClick();
        assertTrue(info(detail).contains("Complaint registered for Recharge ID " + rechargeId));
        assertEquals("NA", server.ledger().get(1).complaint);

        // Kept so the wait below can tell the new list dialog apart from the info dialog that is
        // still the latest.
        Dialog infoDialog = ShadowDialog.getLatestDialog();
        menu(activity, "Last 25 Recharge").findViewById(R.id.BTN_OK1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != infoDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.lvtransaction123) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        shadowOf((ListView) again.findViewById(R.id.lvtransaction123)).performItemClick(0);
        Dialog detail2 = ShadowDialog.getLatestDialog();
        // Cancel on the detail dialog asks for the status instead, which is Pending here.
        detail2.findViewById(R.id.BTN_CANCEL1).performClick();
        assertTrue(info(detail2).contains("is Pending"));

        Dialog before = ShadowDialog.getLatestDialog();
        menu(activity, "Last 25 Recharge").findViewById(R.id.BTN_OK1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.lvtransaction123) != null);
        Dialog third = ShadowDialog.getLatestDialog();
        // This recharge is made while the third list is open, so only Refresh can bring the count
        // from 2 to 3.
        recharge(activity, "9898099999", "10");
        // BTN_CANCEL123 is the button labelled Refresh, as asserted above.
        third.findViewById(R.id.BTN_CANCEL123).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvtransaction123) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvtransaction123)).getAdapter().getCount() == 3);
    }

    @Test
    public void createdUserLogsInWithTheRepliedPin() {
        String reply = send(dealer(), "Create User", "Mina Shah", "9811122233");
        // Pulls the digits after "PIN is" from the reply; the reply itself is the failure message
        // if no PIN is found.
        Matcher pin = Pattern.compile("PIN is (\\d+)").matcher(reply);
        assertTrue(reply, pin.find());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.un.setText("9811122233");
        login.pw.setText(pin.group(1));
        login.ok.performClick();
        waitUntil(login::isFinishing);
        // A login with the new user's number and PIN leads to HomeScreenActivity, not the dealer
        // screen.
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintAndComplaintStatus() {
        HomeScreenDealerActivity activity = dealer();
        recharge(activity, "9898012345", "25");
        String id = String.valueOf(server.ledger().get(0).id);
        // Before any complaint, the status query says No complaint; afterwards it repeats the
        // stored remark.
        assertTrue(send(activity, "Complaint Status", id).contains("No complaint"));
        assertTrue(send(activity, "Complaint", id, "not received").contains("Complaint registered"));
        assertEquals("not received", server.ledger().get(0).complaint);
        assertTrue(send(activity, "Complaint Status", id).contains("Remarks : not received"));
    }

    @Test
    public void changePinRefusesWrongOldAndEmptyNewThenSavesTheNewPin() {
        HomeScreenDealerActivity activity = dealer();
        Dialog dialog = menu(activity, "Change PIN");
        EditText oldPin = in(dialog, R.id.tableRow1, EditText.class);
        EditText newPin = in(dialog, R.id.tableRow2, EditText.class);
        oldPin.setText("1234");
        newPin.setText("4321");
        dialog.findViewById(R.id.BTN_OK).performClick();
        // A wrong old PIN is refused with a field error before anything is sent.
        assertEquals("Please Enter Correct Pin", oldPin.getError().toString());
        oldPin.setText("2222");
        newPin.setText("");
        dialog.findViewById(R.id.BTN_OK).performClick();
        assertEquals("Please Enter Pin", newPin.getError().toString());
        // An empty new PIN only sets an error; the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        newPin.setText("4321");
        assertEquals("New PIN of MobileNo " + DEALER + " is 4321", confirm(dialog).trim());
        // The new PIN replaces the saved one under the key pin in the default preferences.
        assertEquals("4321", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin", ""));
        ListView children = menu(activity, "Child List").findViewById(R.id.list_child);
        // The child list must still load after the PIN change.
        waitUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen is pre-filled with the saved new PIN, and logging in with it succeeds.
        assertEquals("4321", login.pw.getText().toString());
        login.ok.performClick();
        waitUntil(login::isFinishing);
    }

    @Test
    public void reportsShowTheComputedRows() {
        HomeScreenDealerActivity activity = dealer();
        recharge(activity, "9898012345", "25");
        recharge(activity, "9033012345", "30");
        send(activity, "Payment Transfer", USER, "200");
        // Today's date in MM-dd-yyyy form, as typed into the report date fields.
        String today = new java.text.SimpleDateFormat("MM-dd-yyyy").format(new java.util.Date());

        // Report 0 lists recharges between the two dates: both of today's, with the newer
        // 9033012345 first.
        Dialog dates = report(activity, 0);
        ((EditText) dates.findViewById(R.id.edtFromDate)).setText(today);
        ((EditText) dates.findViewById(R.id.edtToDate)).setText(today);
        dates.findViewById(R.id.btnSubmit).performClick();
        ListView recharges = shown(R.id.list_trans_revert).findViewById(R.id.list_trans_revert);
        waitUntil(() -> recharges.getAdapter() != null && recharges.getAdapter().getCount() == 2);
        assertEquals("Mobile : 9033012345", ((TextView) recharges.getAdapter().getView(0, null, recharges)
                .findViewById(R.id.txtRechMob)).getText().toString());

        // Report 1 opens without a date step; it shows one row, and no label on it may start with
        // "Amount : 0".
        report(activity, 1);
        ListView refunds = shown(R.id.list_trans_refund).findViewById(R.id.list_trans_refund);
        waitUntil(() -> refunds.getAdapter() != null && refunds.getAdapter().getCount() == 1);
        ViewGroup refund = (ViewGroup) refunds.getAdapter().getView(0, null, refunds);
        for (int i = 0; i < refund.getChildCount(); i++) {
            assertFalse(((TextView) refund.getChildAt(i)).getText().toString().startsWith("Amount : 0"));
        }

        // Report 2 gets an empty adapter and also shows the No Data Found.. toast.
        report(activity, 2);
        ListView topups = shown(R.id.list_trans_refund).findViewById(R.id.list_trans_refund);
        waitUntil(() -> topups.getAdapter() != null);
        assertEquals(0, topups.getAdapter().getCount());
        waitUntil(() -> "No Data Found..".equals(ShadowToast.getTextOfLatestToast()));

        report(activity, 3);
        ListView account = shown(R.id.list_trans_refund).findViewById(R.id.list_trans_refund);
        waitUntil(() -> account.getAdapter() != null && account.getAdapter().getCount() == 1);

        // Report 4 asks for dates and then starts DetailStatementReportActivity. That activity is
        // built from the started intent, so it sees the same extras, and it expects four lines.
        Dialog detailDates = report(activity, 4);
        detailDates.findViewById(R.id.btnSubmit).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        DetailStatementReportActivity statement = Robolectric.buildActivity(DetailStatementReportActivity.class, detail)
                .setup().get();
        ListView lines = statement.findViewById(R.id.lazyList);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 4);

        // Report 5 starts DailyStatementActivity right away; one day row is expected, whose
        // closing label is checked.
        report(activity, 5);
        DailyStatementActivity daily = Robolectric.buildActivity(DailyStatementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView days = daily.findViewById(R.id.lazyList);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
        assertEquals("Closing : 1775.0", ((TextView) days.getAdapter().getView(0, null, days)
                .findViewById(R.id.txtDayClose)).getText().toString());
    }

    @Test
    public void childListTransferAndRevert() {
        HomeScreenDealerActivity activity = dealer();
        Dialog children = menu(activity, "Child List");
        ListView list = children.findViewById(R.id.list_child);
        // The dealer has exactly one child, USER.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pymt_transfer).performClick();
        Dialog transfer = ShadowDialog.getLatestDialog();
        // Choosing transfer from the child's menu pre-fills the child's number.
        assertEquals(USER, in(transfer, R.id.tableRow1, EditText.class).getText().toString());
        in(transfer, R.id.tableRow2, EditText.class).setText("150");
        assertTrue(confirm(transfer).contains("transferred"));
        // 500 + 150 = 650 after the transfer; the revert of 50 below leaves 600.
        assertEquals(650.0, server.balance(USER), 0.001);

        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pymt_rvrt).performClick();
        Dialog revert = ShadowDialog.getLatestDialog();
        in(revert, R.id.tableRow2, EditText.class).setText("50");
        assertTrue(confirm(revert).contains("reverted"));
        assertEquals(600.0, server.balance(USER), 0.001);
        assertNoRequestOnTheMainThread();
    }

    @Test
    public void listsAndReportsSayWhenTheServerCannotBeReached() {
        HomeScreenDealerActivity activity = dealer();
        // From here every request is expected to fail, and the property is left as set for the
        // rest of this test.
        System.setProperty("http.proxyPort", "1");
        // -1 is the child list, 0 is the recharge report, which needs Submit, and 1 to 3 load as
        // soon as they open; each must end in the same failure toast.
        for (int report = -1; report <= 3; report++) {
            ShadowToast.reset();
            if (report < 0) {
                menu(activity, "Child List");
            } else if (report == 0) {
                report(activity, 0).findViewById(R.id.btnSubmit).performClick();
            } else {
                report(activity, report);
            }
            waitUntil(() -> "Unable to fetch data from server".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void phoneBookSearchFillsTheLastTenDigits() {
        // Sets up the phone book that the search dialog reads; it lists two contacts before
        // filtering.
        PhoneContacts.register();
        Dialog dialog = menu(dealer(), "Child Balance");
        in(dialog, R.id.tableRow1, android.widget.ImageView.class).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ListView list = contacts.findViewById(R.id.ListView01);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) contacts.findViewById(R.id.EditText01)).setText("Ravi");
        // Typing Ravi filters the list to one contact; picking it puts USER's number into the
        // field.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertEquals(USER, in(dialog, R.id.tableRow1, EditText.class).getText().toString());
    }

    @Test
    public void aboutUsLogoutHomeAndBack() {
        HomeScreenDealerActivity activity = dealer();
        Dialog about = menu(activity, "About Us");
        about.findViewById(R.id.texturlmrs).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The About link is opened as a view intent to the shown address.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://mobiletopup.example/", link.getDataString());

        // Cancel on Logout returns to LoginActivity without finishing the home screen.
        menu(activity, "Logout").findViewById(R.id.BTN_CANCEL1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        Dialog logout = menu(activity, "Logout");
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        // Stands in for the VM's security manager: checkPermission allows everything, so it can
        // later be swapped back, and checkExit records the exit code and throws, so the exit never
        // happens.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            logout.findViewById(R.id.BTN_OK1).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run with the normal manager even if the click
            // throws something else.
            System.setSecurityManager(previous);
        }
        // Logout OK exits with code 0, finishes the activity and starts the home launcher intent.
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        HomeScreenDealerActivity again = dealer();
        // Back finishes the home screen and returns to LoginActivity.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertNotNull(RuntimeEnvironment.getApplication());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

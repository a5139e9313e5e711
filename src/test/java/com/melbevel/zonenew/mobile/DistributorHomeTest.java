/*
 * Robolectric tests for the distributor home screen, plus one for the plain user home, that check
 * replies, RechargeServer balances, reports, contacts, PIN change and logout. Each test logs in
 * through home() with a known PIN and starting balance: distributor 1111 with 10000.00, dealer
 * 2222 with 2000.00. The tests then drive menu dialogs with send, confirm and report from
 * HomeScreens. Balances are worked forward from those starting values, so transferring 1000 and
 * reverting 400 leaves the dealer at 2600 and the distributor at 9400. Screens that load later are
 * polled with waitUntil, and each following screen is built from the intent the previous one
 * started.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistributorHomeTest extends HomeScreens {

    /**
     * Logs in the distributor with PIN 1111 and 10000.00, returning the home screen once its
     * header is filled.
     */
    private HomeScreenDistributorActivity distributor() {
        return home(HomeScreenDistributorActivity.class, DISTRIBUTOR, "1111", "Distributor", "Yourbalanceis10000.00");
    }

    @Test
    public void headerAndBalances() {
        HomeScreenDistributorActivity activity = distributor();
        assertEquals("Dhruv Distributors", ((TextView) activity.findViewById(R.id.textname)).getText().toString().trim());
        assertEquals("10000.00", ((TextView) activity.findViewById(R.id.textuserbalance)).getText().toString());
        waitUntil(() -> ((TextView) activity.findViewById(R.id.textcircular)).getText().toString().contains("Hello Dhruv"));
        Dialog confirm = menu(activity, "Main Balance");
        // Main Balance opens its confirm dialog straight away, so OK1 is pressed on it with no
        // input step.
        confirm.findViewById(R.id.BTN_OK1).performClick();
        assertTrue(info(confirm).startsWith("Your Balance is 10000.00 and"));
        // Child Balance takes only the child's number; Payment Transfer takes the number and then
        // the amount, in rows 1 and 2.
        assertTrue(send(activity, "Child Balance", DEALER).contains("is 2000.00"));
        assertTrue(send(activity, "Payment Transfer", DEALER, "500").contains("transferred"));
        activity.findViewById(R.id.relRefresh).performClick();
        // 10000 minus the 500 just transferred, shown only after the refresh.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.textuserbalance)).getText().toString().equals("9500.00"));
    }

    @Test
    public void transferAndRevertWithTheDealer() {
        HomeScreenDistributorActivity activity = distributor();
        assertTrue(send(activity, "Payment Transfer", DEALER, "1000").contains("transferred"));
        // 2000 plus 1000.
        assertEquals(3000.0, server.balance(DEALER), 0.001);
        assertTrue(send(activity, "Revert Payment", DEALER, "400").contains("reverted"));
        assertEquals(2600.0, server.balance(DEALER), 0.001);
        // 10000 minus 1000, plus the 400 reverted.
        assertEquals(9400.0, server.balance(DISTRIBUTOR), 0.001);
        // A user who is not in this distributor's child list is refused, and the reply says so.
        assertTrue(send(activity, "Revert Payment", USER, "1").contains("not in your child list"));
    }

    @Test
    public void createdDealerLogsIn() {
        String reply = send(distributor(), "Create User", "New Shop", "9822233344");
        // The reply carries the new dealer's PIN, which is captured so the login below can use it.
        Matcher pin = Pattern.compile("Dealer New Shop created.*PIN is (\\d+)").matcher(reply);
        assertTrue(reply, pin.find());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.un.setText("9822233344");
        login.pw.setText(pin.group(1));
        login.ok.performClick();
        // Login finishes once the server accepts the credentials, after which the dealer home is
        // the activity it started.
        waitUntil(login::isFinishing);
        assertEquals(HomeScreenDealerActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePin() {
        HomeScreenDistributorActivity activity = distributor();
        Dialog dialog = menu(activity, "Change PIN");
        EditText oldPin = in(dialog, R.id.tableRow1, EditText.class);
        EditText newPin = in(dialog, R.id.tableRow2, EditText.class);
        oldPin.setText("2222");
        // 2222 is not the stored PIN 1111, so the error goes on the old PIN field.
        dialog.findViewById(R.id.BTN_OK).performClick();
        assertEquals("Please Enter Correct Pin", oldPin.getError().toString());
        oldPin.setText("1111");
        // With the right old PIN but an empty new one, the error moves to the new PIN field.
        dialog.findViewById(R.id.BTN_OK).performClick();
        assertEquals("Please Enter Pin", newPin.getError().toString());
        newPin.setText("5678");
        confirm(dialog);
        // The new PIN is saved under the pin key of the default preferences.
        assertEquals("5678", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin", ""));
        ListView children = menu(activity, "Child List").findViewById(R.id.list_child);
        // Child list and child balance are checked after the change to show that later requests
        // still succeed.
        waitUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 1);
        assertTrue(send(activity, "Child Balance", DEALER).contains("is 2000.00"));
    }

    @Test
    public void reportsShowItsOwnRows() {
        HomeScreenDistributorActivity activity = distributor();
        // The 700 sent here brings the dealer to 2700.00, which matches the balance given to the
        // dealer login below.
        send(activity, "Payment Transfer", DEALER, "700");
        HomeScreenDealerActivity dealer = home(HomeScreenDealerActivity.class, DEALER, "2222", "Dealer", "Yourbalanceis2700.00");
        Dialog recharge = menu(dealer, "Recharge");
        in(recharge, R.id.tableRow1, EditText.class).setText("9898012345");
        in(recharge, R.id.tableRow3, EditText.class).setText("60");
        confirm(recharge);
        // Logs back in as the distributor after the dealer session, so the reports that follow are
        // the distributor's.
        activity = distributor();

        // Report 0 needs its submit button; the dealer's one recharge of 60 appears under the
        // dealer's name.
        report(activity, 0).findViewById(R.id.btnSubmit).performClick();
        ListView recharges = waitFor(R.id.list_trans_revert).findViewById(R.id.list_trans_revert);
        waitUntil(() -> recharges.getAdapter() != null && recharges.getAdapter().getCount() == 1);
        assertEquals("User : Kiran Mobile Shop", ((TextView) recharges.getAdapter().getView(0, null, recharges)
                .findViewById(R.id.txtRechUsr)).getText().toString());

        // Clears older toasts so that only report 1's own empty-result toast can end the wait.
        ShadowToast.reset();
        report(activity, 1);
        waitUntil(() -> "No Data Found..".equals(ShadowToast.getTextOfLatestToast()));

        // Report 3 shows its list without a submit and holds the single 700 transfer to the
        // dealer.
        report(activity, 3);
        ListView account = shown(R.id.list_trans_refund).findViewById(R.id.list_trans_refund);
        waitUntil(() -> account.getAdapter() != null && account.getAdapter().getCount() == 1);
        assertEquals("Kiran Mobile Shop", ((TextView) account.getAdapter().getView(0, null, account)
                .findViewById(R.id.txtTo)).getText().toString());

        report(activity, 4).findViewById(R.id.btnSubmit).performClick();
        // Submitting report 4 starts the statement screen, which is built here from that started
        // intent.
        DetailStatementReportActivity statement = Robolectric.buildActivity(DetailStatementReportActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView lines = statement.findViewById(R.id.lazyList);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        // Back on the statement screen starts the distributor home again.
        statement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeScreenDistributorActivity.class.getName(),
                shadowOf(statement).getNextStartedActivity().getComponent().getClassName());

        report(activity, 5);
        // Report 5 starts its activity directly from the list click.
        DailyStatementActivity daily = Robolectric.buildActivity(DailyStatementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView days = daily.findViewById(R.id.lazyList);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
    }

    @Test
    public void childListTransferAndRevert() {
        HomeScreenDistributorActivity activity = distributor();
        Dialog children = menu(activity, "Child List");
        ListView list = children.findViewById(R.id.list_child);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicking the child opens an action dialog whose transfer and revert buttons each open an
        // amount dialog.
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pymt_transfer).performClick();
        Dialog transfer = ShadowDialog.getLatestDialog();
        // Only the amount is typed, in row 2.
        in(transfer, R.id.tableRow2, EditText.class).setText("250");
        assertTrue(confirm(transfer).contains("transferred"));
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pymt_rvrt).performClick();
        Dialog revert = ShadowDialog.getLatestDialog();
        in(revert, R.id.tableRow2, EditText.class).setText("50");
        assertTrue(confirm(revert).contains("reverted"));
        // 2000 plus 250, minus 50.
        assertEquals(2200.0, server.balance(DEALER), 0.001);
        assertNoRequestOnTheMainThread();
    }

    @Test
    public void phoneBookFillsTheNumber() {
        // Fills the phone book before the picker reads it.
        PhoneContacts.register();
        Dialog dialog = menu(distributor(), "Child Balance");
        in(dialog, R.id.tableRow1, ImageView.class).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ListView list = contacts.findViewById(R.id.ListView01);
        ((EditText) contacts.findViewById(R.id.EditText01)).setText("Asha");
        // Typing Asha narrows the contact list to one row; clicking that row copies its number
        // into the Child Balance field.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertEquals("9925011122", in(dialog, R.id.tableRow1, EditText.class).getText().toString());
    }

    @Test
    public void aboutUsLogoutAndBack() {
        HomeScreenDistributorActivity activity = distributor();
        menu(activity, "About Us").findViewById(R.id.texturlmrs).performClick();
        // The About Us link starts an activity that carries the site's address as its data.
        assertEquals("http://www.company-site.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // Cancel in the Logout dialog returns to the login screen.
        menu(activity, "Logout").findViewById(R.id.BTN_CANCEL1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Dialog logout = menu(activity, "Logout");
        SecurityManager previous = System.getSecurityManager();
        // The logout OK calls System.exit(0). This manager turns the exit into an exception so the
        // test JVM keeps running, and it passes every checkPermission call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                throw new SecurityException("exit " + code);
            }
        });
        try {
            logout.findViewById(R.id.BTN_OK1).performClick();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restores the previous manager even if the assertion fails.
            System.setSecurityManager(previous);
        }
        // Whether or not the exit was reached, the home screen must be finishing.
        assertTrue(activity.isFinishing());

        HomeScreenDistributorActivity again = distributor();
        // Back on a fresh home screen goes to the login screen.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userHomeRechargesAndReportsIt() {
        // The plain user home logs in with PIN 3333 and 500.00.
        HomeScreenActivity activity = home(HomeScreenActivity.class, USER, "3333", "User", "Yourbalanceis500.00");
        Dialog recharge = menu(activity, "Recharge");
        in(recharge, R.id.tableRow1, EditText.class).setText("9898012345");
        in(recharge, R.id.tableRow3, EditText.class).setText("99");
        assertTrue(confirm(recharge).contains("Recharge Successful"));
        // 500 minus 99.
        assertEquals(401.0, server.balance(USER), 0.001);
        report(activity, 0).findViewById(R.id.btnSubmit).performClick();
        ListView recharges = waitFor(R.id.list_trans_revert).findViewById(R.id.list_trans_revert);
        waitUntil(() -> recharges.getAdapter() != null && recharges.getAdapter().getCount() == 1);
        // The report shows the amount with two decimals.
        assertEquals("Amount : 99.00", ((TextView) recharges.getAdapter().getView(0, null, recharges)
                .findViewById(R.id.txtRechAmt)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the dealer home screen through its menu dialogs and check each
 * outcome on screen and in the RechargeServer's balances and ledger. Every test starts from
 * dealer(), with PIN 2222 and balance 2000.00, then opens a menu row, types into the dialog's
 * table rows and confirms. The amounts debited add up from 2000: for example, Special Recharge 20
 * plus Postpaid 300 leaves 1680. Work that finishes later is awaited with waitUntil or waitFor.
 * Ledger checks read only its last entry, so each one must come right after the confirm that wrote
 * it.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RechargeServer;

@RunWith(RobolectricTestRunner.class)
public class DealerRechargeTest extends HomeScreens {

    /**
     * Logs in the dealer with PIN 2222 and a starting balance of 2000.00, then returns the home
     * screen once its name header has loaded.
     */
    private HomeScreenDealerActivity dealer() {
        return home(HomeScreenDealerActivity.class, DEALER, "2222", "Dealer", "Yourbalanceis2000.00");
    }

    private RechargeServer.Entry last() {
        // Returns the entry at the end of the server's ledger; callers read it right after a
        // confirm so that it belongs to that request.
        return server.ledger().get(server.ledger().size() - 1);
    }

    /** Clicks the amount of the first row of a plan or offer list. */
    private static void pickFirst(ListView list) {
        // The row is built straight from the adapter instead of being found on screen, so the
        // click reaches the listener the adapter set on the amount view without the list being
        // laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.textrs).performClick();
    }

    @Test
    public void headerShowsNameBalanceAndNewsAndRefreshes() {
        HomeScreenDealerActivity activity = dealer();
        assertEquals("Kiran Mobile Shop", ((TextView) activity.findViewById(R.id.textname)).getText().toString().trim());
        assertEquals("2000.00", ((TextView) activity.findViewById(R.id.textuserbalance)).getText().toString());
        TextView news = activity.findViewById(R.id.textcircular);
        // The news line is filled in later than the header, so it is polled rather than read at
        // once.
        waitUntil(() -> news.getText().toString().contains("Hello Kiran Mobile Shop"));
        Dialog recharge = menu(activity, "Recharge");
        in(recharge, R.id.tableRow1, EditText.class).setText("9898012345");
        in(recharge, R.id.tableRow3, EditText.class).setText("100");
        confirm(recharge);
        // After the 100 recharge the server holds 1900.00, but the header keeps showing 2000.00
        // until the refresh view is clicked and its reply arrives.
        activity.findViewById(R.id.relRefresh).performClick();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.textuserbalance)).getText().toString().equals("1900.00"));
    }

    @Test
    public void rechargeDebitsTheDealer() {
        Dialog dialog = menu(dealer(), "Recharge");
        in(dialog, R.id.tableRow1, EditText.class).setText("9898012345");
        in(dialog, R.id.tableRow3, EditText.class).setText("50");
        String reply = confirm(dialog);
        assertTrue(reply, reply.contains("Recharge Successful"));
        // 2000 minus the 50 just recharged.
        assertEquals(1950.0, server.balance(DEALER), 0.001);
        // The ledger entry records service code RR, the operator picked for this number, and the
        // number itself.
        assertEquals("RR AIRTEL 9898012345", last().service + " " + last().operator + " " + last().number);
    }

    @Test
    public void dthNeedsAnOperatorThenRecharges() {
        Dialog dialog = menu(dealer(), "DTH");
        in(dialog, R.id.tableRow1, EditText.class).setText("101234567");
        in(dialog, R.id.tableRow3, EditText.class).setText("153");
        // OK with no operator chosen is refused with a toast and sends nothing.
        dialog.findViewById(R.id.BTN_OK).performClick();
        assertEquals("Please select operator.", ShadowToast.getTextOfLatestToast());
        // Position 4 of the operator spinner is the one recorded as TataSky below.
        in(dialog, R.id.tableRow2, Spinner.class).setSelection(4);
        // The selection raises this toast; waiting for it makes sure the selection listener has
        // run before OK is pressed.
        waitUntil(() -> "Please enter 10 digit Number.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm(dialog).contains("Recharge Successful"));
        assertEquals("DTH TataSky 101234567", last().service + " " + last().operator + " " + last().number);
        // 2000 minus 153.
        assertEquals(1847.0, server.balance(DEALER), 0.001);
    }

    @Test
    public void specialRechargeAndPostpaidGoThrough() {
        HomeScreenDealerActivity activity = dealer();
        Dialog stv = menu(activity, "Special Recharge");
        in(stv, R.id.tableRow1, EditText.class).setText("9426012345");
        in(stv, R.id.tableRow3, EditText.class).setText("20");
        assertTrue(confirm(stv).contains("Recharge Successful"));
        assertEquals("STV BSNL", last().service + " " + last().operator);
        Dialog pp = menu(activity, "Postpaid");
        // The Postpaid dialog takes the number in its second row, not the first.
        in(pp, R.id.tableRow2, EditText.class).setText("9898012345");
        in(pp, R.id.tableRow3, EditText.class).setText("300");
        assertTrue(confirm(pp).contains("Recharge Successful"));
        assertEquals("PP AIRTEL", last().service + " " + last().operator);
        // 2000 minus 20 and then 300.
        assertEquals(1680.0, server.balance(DEALER), 0.001);
    }

    @Test
    public void billsNeedATenDigitMobile() {
        HomeScreenDealerActivity activity = dealer();
        Dialog utility = menu(activity, "Utility Service");
        utility.findViewById(R.id.imgElectricity).performClick();
        // The electricity icon opens a second dialog above the Utility one, so it is taken as the
        // newest dialog.
        Dialog electricity = ShadowDialog.getLatestDialog();
        in(electricity, R.id.tableRow11, EditText.class).setText("555001");
        in(electricity, R.id.tableRow2, EditText.class).setText("98980123");
        in(electricity, R.id.tableRow3, EditText.class).setText("700");
        // An eight-digit mobile number is rejected with this toast before anything is sent.
        electricity.findViewById(R.id.BTN_OK).performClick();
        assertEquals("Correct Mobile", ShadowToast.getTextOfLatestToast());
        in(electricity, R.id.tableRow2, EditText.class).setText("9898012345");
        assertTrue(confirm(electricity).contains("Recharge Successful"));
        // In the ledger, the bill number from row 11 and the mobile number are joined with a
        // hyphen.
        assertEquals("BP TORRENTPOWER 555001-9898012345", last().service + " " + last().operator + " " + last().number);

        // The Utility dialog stays open, so the gas bill starts from it too.
        utility.findViewById(R.id.imgGas).performClick();
        Dialog gas = ShadowDialog.getLatestDialog();
        in(gas, R.id.tableRow11, EditText.class).setText("777002");
        in(gas, R.id.tableRow2, EditText.class).setText("9898012345");
        in(gas, R.id.tableRow3, EditText.class).setText("250");
        confirm(gas);
        assertEquals("BP ADANIGAS 777002-9898012345", last().service + " " + last().operator + " " + last().number);
        // 2000 minus 700 and 250.
        assertEquals(1050.0, server.balance(DEALER), 0.001);
    }

    @Test
    public void tenDigitsSelectTheDetectedOperator() {
        Dialog dialog = menu(dealer(), "Recharge");
        Spinner provider = in(dialog, R.id.tableRow2, Spinner.class);
        in(dialog, R.id.tableRow1, EditText.class).setText("7016012345");
        // Typing the tenth digit starts the operator lookup; its circle toast marks the point
        // where the reply has been applied to the spinner.
        waitUntil(() -> "Circle = Gujarat".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RelianceJio", provider.getSelectedItem());
    }

    @Test
    public void offersAreCheckedListedAndFillTheAmount() {
        Dialog dialog = menu(dealer(), "Recharge");
        EditText amount = in(dialog, R.id.tableRow3, EditText.class);
        dialog.findViewById(R.id.textViewplanrrh).performClick();
        // Offers are refused while the number field is empty.
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
        in(dialog, R.id.tableRow1, EditText.class).setText("7016012345");
        waitUntil(() -> "Circle = Gujarat".equals(ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.textViewplanrrh).performClick();
        // A Jio number is refused, naming the operator the lookup detected.
        assertEquals("Offer Not Available For RelianceJio", ShadowToast.getTextOfLatestToast());
        in(dialog, R.id.tableRow1, EditText.class).setText("9898012345");
        // Waits for the Airtel lookup so that the offers request goes out for the right operator.
        waitUntil(() -> "Airtel".equalsIgnoreCase(String.valueOf(in(dialog, R.id.tableRow2, Spinner.class).getSelectedItem())));
        dialog.findViewById(R.id.textViewplanrrh).performClick();
        Dialog offers = waitFor(R.id.ListViewoff);
        // The offers header joins the number and the operator.
        assertEquals("9898012345 - Airtel", text(offers, R.id.txtHeaderoff));
        pickFirst(offers.findViewById(R.id.ListViewoff));
        assertEquals("149", amount.getText().toString());
    }

    @Test
    public void plansByCircleAndCategoryFillTheAmount() {
        Dialog dialog = menu(dealer(), "Recharge");
        EditText amount = in(dialog, R.id.tableRow3, EditText.class);
        dialog.findViewById(R.id.textViewplanh).performClick();
        Dialog circles = ShadowDialog.getLatestDialog();
        ((Spinner) circles.findViewById(R.id.spinplancircle)).setSelection(5);
        // Submitting with circle position 5 loads the plans dialog, which opens on the FULLTT
        // category.
        circles.findViewById(R.id.btn_frgtsubmit).performClick();
        Dialog plans = waitFor(R.id.textViewfulltt);
        assertEquals("FULLTT", text(plans, R.id.textViewcategory));
        // The topup view changes the category inside the same dialog, and the first TOPUP row
        // fills the amount with 100.
        plans.findViewById(R.id.textViewtopup).performClick();
        assertEquals("TOPUP", text(plans, R.id.textViewcategory));
        pickFirst(plans.findViewById(R.id.lazyList1));
        assertEquals("100", amount.getText().toString());
    }

    @Test
    public void dthCustomerInfoAndPlans() {
        Dialog dialog = menu(dealer(), "DTH");
        EditText number = in(dialog, R.id.tableRow1, EditText.class);
        in(dialog, R.id.tableRow2, Spinner.class).setSelection(4);
        waitUntil(() -> "Please enter 10 digit Number.".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("1012345678");
        dialog.findViewById(R.id.textViewplanrrh).performClick();
        // With a ten-digit number and an operator set, the offer link in the DTH dialog shows the
        // subscriber's details instead of offers.
        Dialog info = waitFor(R.id.textdthcustname);
        assertTrue(text(info, R.id.textdthcustname).contains("Meena Shah"));
        info.findViewById(R.id.textdthcustclose).performClick();

        dialog.findViewById(R.id.textViewplanh).performClick();
        Dialog plans = waitFor(R.id.textViewaddon);
        ListView list = plans.findViewById(R.id.lazyList1);
        View row = list.getAdapter().getView(0, null, list);
        // Each DTH plan row has a price per period; the three-month one fills the amount with 459.
        row.findViewById(R.id.text3month).performClick();
        assertEquals("459", in(dialog, R.id.tableRow3, EditText.class).getText().toString());
    }
}

/*
 * Tests LoginActivity under Robolectric against the HTTP server that StandInServer starts before
 * each test and stops after it. The tests cover the form shown at launch, the home screen each
 * account type opens, refusals for blank fields and a wrong PIN, push-token registration,
 * remember-me and forgot-PIN. Each test builds a fresh activity with start() and logs in through
 * logIn, which fills the fields and clicks ok. The reply comes back on a background thread, so
 * logIn and the tests call waitUntil to run the main looper until that reply has done its work.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInServer {

    /**
     * A MAIN intent with the LAUNCHER category opens the activity as the home screen would, and
     * setup() runs it through create, start, resume and visible before it is returned.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Logs in and returns the screen it opens (past the permission request queued at the start), or null. */
    private Intent logIn(LoginActivity activity, String mobile, String pin) {
        activity.un.setText(mobile);
        activity.pw.setText(pin);
        // Clearing toasts before the click stops a toast from an earlier step from ending the wait
        // at once. The wait then ends when the activity finishes, which is a success, or when a
        // new toast appears, which is a refusal.
        ShadowToast.reset();
        activity.ok.performClick();
        waitUntil(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next;
        // Started intents with no component are skipped, so the first explicit intent is returned.
        // The result is null when the login opened no screen.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void launcherOpensLoginScreen() {
        LoginActivity activity = start();
        assertTrue(activity.un.isShown());
        assertTrue(activity.pw.isShown());
        // The first server choice is the one checked by default.
        assertTrue(activity.radioButtonServer1.isChecked());
        assertTrue(activity.radioButtonServer3.isShown());
        assertTrue(activity.ok.isShown());
        assertTrue(activity.txtfrgtpin.isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTypeOpensItsHomeScreenWithBalanceAndType() throws Exception {
        // Each row holds a mobile, its PIN, the simple name of the expected home activity, the
        // type text and the balance text expected on that screen.
        String[][] logins = {{DEALER, "2222", "HomeScreenDealerActivity", "Dealer", "2000.00"},
                {DISTRIBUTOR, "1111", "HomeScreenDistributorActivity", "Distributor", "10000.00"},
                {USER, "3333", "HomeScreenActivity", "User", "500.00"}};
        for (String[] login : logins) {
            // Each row gets a new activity, because the previous login leaves its activity
            // finishing.
            Intent next = logIn(start(), login[0], login[1]);
            assertEquals(LoginActivity.class.getPackage().getName() + "." + login[2], next.getComponent().getClassName());
            // The home screen is built from the very intent the login started, so any extras it
            // carries reach it. The unchecked Class cast is why the method suppresses warnings.
            Activity home = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            assertEquals(login[3], ((TextView) home.findViewById(R.id.texttype)).getText().toString());
            // The balance is matched with contains, so any label around the amount does not affect
            // the check.
            assertTrue(((TextView) home.findViewById(R.id.textuserbalance)).getText().toString().contains(login[4]));
        }
    }

    @Test
    public void blankFieldsAndWrongPinAreRefused() {
        LoginActivity activity = start();
        // These two checks make no request, so each toast is already there right after the click.
        // The mobile is checked first, and then the PIN with the mobile filled in.
        activity.un.setText("");
        activity.ok.performClick();
        assertEquals("Mobile Number field is blank.", ShadowToast.getTextOfLatestToast());
        activity.un.setText(DEALER);
        activity.pw.setText("");
        activity.ok.performClick();
        assertEquals("Password field is blank.", ShadowToast.getTextOfLatestToast());
        // The server answers a wrong PIN with a refusal, because command compares the message's
        // last word with the account's PIN. The app must show the connection-error toast and keep
        // the login screen open.
        logIn(activity, DEALER, "9999");
        assertEquals("Sorry!! Server connection error.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginRegistersTheStoredPushToken() {
        // The token goes into the same preferences file and key that
        // MyFirebaseMessagingService.onNewToken writes, before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).edit()
                .putString("regId", "token-42").commit();
        logIn(start(), DEALER, "2222");
        // registrations() returns a copy made under the server's lock, so polling it from the test
        // thread is consistent while the server thread adds to the list.
        waitUntil(() -> server.registrations().contains("token-42"));
    }

    @Test
    public void rememberMeFillsTheFieldsAtTheNextStart() {
        logIn(start(), DEALER, "2222");
        LoginActivity again = start();
        assertEquals(DEALER, again.un.getText().toString());
        assertEquals("2222", again.pw.getText().toString());

        // Unchecking the box before the second login must clear what the first login saved, so the
        // third start shows empty fields.
        again.loginchkbxremember.setChecked(false);
        logIn(again, DEALER, "2222");
        LoginActivity third = start();
        assertEquals("", third.un.getText().toString());
        assertEquals("", third.pw.getText().toString());
    }

    @Test
    public void forgotPinChecksTheNumberAndShowsTheReply() {
        LoginActivity activity = start();
        activity.txtfrgtpin.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mobile = dialog.findViewById(R.id.et_frgtmobile);
        Button submit = dialog.findViewById(R.id.btn_frgtsubmit);
        // A malformed number is refused by the app before any request, so the toast is checked
        // without waiting.
        mobile.setText("12345");
        submit.performClick();
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
        // For a registered number the server's frgtpin reply greets the account by name, and the
        // test looks for that name in the toast.
        mobile.setText(DEALER);
        ShadowToast.reset();
        submit.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Kiran Mobile Shop"));
        // This number is not among the seeded accounts, so the server's reply says it is not
        // registered.
        mobile.setText("9811111111");
        ShadowToast.reset();
        submit.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not registered"));
        // StandInServer records the thread each HTTP request picked its proxy on. This fails if
        // any request of this test ran on the main looper's thread.
        assertNoRequestOnTheMainThread();
    }
}

/*
 * Tests push messages end to end through MyFirebaseMessagingService and FCMmessageActivity. A data
 * message is delivered on a background thread as Firebase would deliver it. The tests then check
 * the notification posted with id 100, the static in-memory list
 * FCMmessageActivity.notificationListmsg, the rows kept by FcmMessageDataSource, the popup dialog
 * and the overlay-permission path. The messages screen is opened from the notification's content
 * intent, and its delete, clear and settings controls are driven by clicks. The picture download
 * goes through the server StandInServer starts, which answers image names with a generated PNG.
 */
package com.melbevel.zonenew.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest extends StandInServer {

    /**
     * This application context is shared by the helpers and the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a data message with URL-encoded values. */
    private void deliver(String title, String message, String image, String popup) throws Exception {
        // A LinkedHashMap keeps the keys in insertion order. Title, message and image are
        // URL-encoded here, and valuesSentAsTheyAreAreKept covers values sent without encoding.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("title", URLEncoder.encode(title, "UTF-8"));
        data.put("message", URLEncoder.encode(message, "UTF-8"));
        // An empty image leaves the "image" key out altogether rather than sending an empty value.
        if (!image.isEmpty()) data.put("image", URLEncoder.encode(image, "UTF-8"));
        // The popup flag is sent unencoded as "true" or "false".
        data.put("popup", popup);
        deliver(data);
    }

    /** Delivers a data message as Firebase does, on a background thread. */
    private void deliver(Map<String, String> data) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // onMessageReceived runs off the main thread, so anything it posts to the main looper runs
        // only during waitUntil's idle calls.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        // waitUntil idles the looper once more after the thread ends, which runs work the thread
        // posted just before it finished.
        waitUntil(() -> !delivery.isAlive());
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under notification id 100, and the NotificationManager shadow returns
        // the notification kept under that id.
        return shadowOf(manager).getNotification(100);
    }

    @Test
    public void newTokenIsStoredBroadcastAndRegisteredAtLogin() {
        // A one-element array lets the anonymous receiver hand back the intent it got.
        Intent[] received = {null};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fresh-token");
        assertEquals("fresh-token", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // The local broadcast is delivered through the main looper, so the test must wait for it.
        waitUntil(() -> received[0] != null);
        assertEquals("fresh-token", received[0].getStringExtra("token"));

        // The login after the new token must send that token to the server's register route.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.un.setText(DEALER);
        login.pw.setText("2222");
        login.ok.performClick();
        waitUntil(() -> server.registrations().contains("fresh-token"));
    }

    @Test
    public void messageIsSavedNotifiedListedAndPoppedUp() throws Exception {
        // With overlays allowed, the popup appears as a dialog instead of the app opening the
        // settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        String picture = "http://pics.example/offers/diwali.png";
        deliver("Diwali offer", "Double talktime today", picture, "true");

        Notification notification = posted();
        assertEquals("Diwali offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.notification_row, notification.bigContentView.getLayoutId());
        // The newest message is at the head of the static list.
        assertEquals("Diwali offer", FCMmessageActivity.notificationListmsg.getFirst().getTitle());
        // The picture URL is kept in the message's sender field, which is what getSender returns.
        assertEquals(picture, FCMmessageActivity.notificationListmsg.getFirst().getSender());

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Diwali offer", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Double talktime today", ((TextView) popup.findViewById(R.id.tv_title1)).getText().toString());
        // The picture area is shown because this message carried an image, and clicking the
        // ImageView closes the popup.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.img).getVisibility());
        popup.findViewById(R.id.ImageView).performClick();
        assertTrue(!popup.isShowing());

        FcmMessageDataSource stored = new FcmMessageDataSource(app);
        stored.open();
        // The stored rows are read with the key "10", as in the other tests of this class.
        assertEquals("Double talktime today", stored.get("10").get(0).getMessage());
    }

    @Test
    public void withoutOverlayPermissionTheSettingsScreenIsAskedFor() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        deliver("Plain", "No picture here", "", "true");
        // The notification is still posted, and only the popup gives way to the settings request.
        assertNotNull(posted());
        // The settings screen is started from the application context, so it is read from the
        // application's shadow.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
    }

    @Test
    public void messagesScreenListsDeletesClearsAndSavesSettings() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The popup flag is false here, so no popup dialog is shown before the settings dialog
        // checked later.
        deliver("First", "one", "", "false");
        deliver("Second", "two", "", "false");
        deliver("Third", "three", "", "false");
        // getSavedIntent unwraps the PendingIntent, so the screen opens exactly as a tap on the
        // notification would open it.
        Intent fromNotification = shadowOf(posted().contentIntent).getSavedIntent();
        FCMmessageActivity activity = Robolectric.buildActivity(FCMmessageActivity.class, fromNotification).setup().get();
        ListView list = activity.findViewById(R.id.listmsg);
        assertEquals(3, list.getAdapter().getCount());
        // Position 0 holds the newest message, which is the last one delivered.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Third", ((TextView) newest.findViewById(R.id.titleTxt)).getText().toString());

        newest.findViewById(R.id.imgdelete).performClick();
        assertEquals(2, list.getAdapter().getCount());
        FcmMessageDataSource stored = new FcmMessageDataSource(app);
        stored.open();
        // After the delete, the newest stored row is "Second", so the store also lists the newest
        // message first.
        assertEquals("Second", stored.get("10").get(0).getTitle());

        activity.findViewById(R.id.btnmsgsetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // "Yes" is checked before any preference has been saved.
        assertTrue(((RadioButton) settings.findViewById(R.id.radioButtonyes)).isChecked());
        ((RadioButton) settings.findViewById(R.id.radioButtonno)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.radioButtonyesring)).setChecked(true);
        // OK saves the choices as "No" under showpopuppref and "Yes" under notiringpref.
        settings.findViewById(R.id.BTN_OK1).performClick();
        assertEquals("No", PreferenceManager.getDefaultSharedPreferences(app).getString("showpopuppref", ""));
        assertEquals("Yes", PreferenceManager.getDefaultSharedPreferences(app).getString("notiringpref", ""));
        deliver("Quiet", "no popup now", "", "true");
        // The message asks for a popup, but the saved "No" wins, so the latest dialog is still the
        // settings dialog.
        assertEquals(settings, ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.btnAboutMenu).performClick();
        // OK in the dialog from btnAboutMenu empties both the list and the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.BTN_OK1).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(stored.get("10").isEmpty());
    }

    @Test
    public void tappingAPictureDownloadsAndOpensIt() throws Exception {
        String picture = "http://pics.example/offers/summer.png";
        deliver("Summer", "Cool offers", picture, "false");
        FCMmessageActivity activity = Robolectric.buildActivity(FCMmessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listmsg);
        ImageView image = list.getAdapter().getView(0, null, list).findViewById(R.id.img);
        assertEquals(View.VISIBLE, image.getVisibility());
        File file = new File(Environment.getExternalStorageDirectory(), "downloadedfile.jpg");
        // The file is deleted first, so reading it later proves that this download wrote it.
        file.delete();
        image.performClick();
        // The download runs in the background, so the test waits until the viewer intent has been
        // started.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        // The viewer gets a content URI with a read grant, so the file is shared through a
        // provider and not as a file path.
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] png = Files.readAllBytes(file.toPath());
        // Bytes 1 to 3 of every PNG file spell "PNG", and the server's image route sends a PNG for
        // any name ending in .png.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

        // A download that fails opens nothing, not the file a former download left.
        System.setProperty("http.proxyPort", "1");
        // Pointing the proxy at port 1 makes this download's connection fail, while the file from
        // the first download still exists.
        image.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        // Once the progress dialog is gone, no viewer may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void valuesSentAsTheyAreAreKept() {
        Map<String, String> data = new LinkedHashMap<>();
        // These values are not URL-encoded, and the message holds a bare "%", which URLDecoder
        // rejects as a malformed escape. Delivery must still post the notification and keep the
        // title and picture as given. No popup key is sent.
        data.put("title", "Cashback, today");
        data.put("message", "Get 10% back");
        data.put("image", "http://pics.example/offers/cashback.png");
        deliver(data);
        assertEquals("Cashback, today", posted().extras.getString(Notification.EXTRA_TITLE));
        FcmMessageDataSource stored = new FcmMessageDataSource(app);
        stored.open();
        assertEquals("http://pics.example/offers/cashback.png", stored.get("10").get(0).getSender());
    }
}

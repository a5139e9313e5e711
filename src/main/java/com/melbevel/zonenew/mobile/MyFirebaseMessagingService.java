/*
 * Receives Firebase Cloud Messaging token updates and data messages, and turns each data message
 * into a stored record, a system notification and, optionally, an on-screen popup. onNewToken
 * saves the token to the "ah_firebase" preferences and announces it in a local broadcast.
 * onMessageReceived wraps the data map in a JSONObject for handleDataMessage. That method decodes
 * the fields, saves them through a lazily opened FcmMessageDataSource and picks the image or plain
 * notification by the image's length. It then posts the message to FCMmessageActivity and, if
 * asked, shows the popup on the main thread. The data source is shared across messages and closed
 * in onDestroy, and every notification uses id 100, so each new one replaces the last.
 */
package com.melbevel.zonenew.mobile;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMsgService";
    /**
     * The token is held in a static field so that other classes in the process can read the latest
     * one; it stays null until the first onNewToken call in that process.
     */
    public static String refreshedToken;

    /**
     * The data source is created and opened on the first message, reused for later messages and
     * closed in onDestroy.
     */
    FcmMessageDataSource gcmMessageDataSource;

    /**
     * This field is the service itself and serves as the Context for intents, preferences, Glide
     * and the popup dialog.
     */
    Context context = this;

    /**
     * The new token is stored in the static field, written to preferences and passed on, then sent
     * in a local "registrationComplete" broadcast with the extra "token" so that a receiver
     * registered in the app can react. Any exception is only printed.
     */
    @Override
    public void onNewToken(String token) {
        try {
            Log.d(TAG, "Refreshed token received");
            refreshedToken = token;
            Log.e(TAG, "token refreshed");
            storeRegIdInPref(refreshedToken);

            sendRegistrationToServer(refreshedToken);

            // Notify UI that registration has completed
            Intent registrationComplete = new Intent("registrationComplete");
            registrationComplete.putExtra("token", refreshedToken);
            LocalBroadcastManager.getInstance(context).sendBroadcast(registrationComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only writes a log line; the token argument is not read.
     */
    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer");
    }

    /**
     * The token is stored under "regId" in the "ah_firebase" file, opened with mode 0. commit
     * writes synchronously, so the value is saved before onNewToken sends its broadcast.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
    }

    /**
     * Closes the shared data source if a message ever opened it, before the superclass teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        if (gcmMessageDataSource != null) {
            gcmMessageDataSource.close();
        }
        super.onDestroy();
    }


    /**
     * Only messages with a non-empty data map go further, so a payload with nothing in its data
     * map ends here. Exceptions from parsing or handling are logged and swallowed rather than
     * thrown out of the callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage == null) {
                Log.e(TAG, "remoteMessage remoteMessage nulllllllllllllllll");
                return;
            }

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                try {
                    Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
                    // Each value of the data map becomes a JSON string as it is; percent-encoded
                    // values are decoded later.
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    handleDataMessage(json);
                } catch (Exception e) {
                    Log.e(TAG, "Exception-remoteMessage: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ExceptionAll: " + e.getMessage());
        }
    }

    /**
     * Each field is read in its own try, so a missing key gives "" instead of stopping the method.
     * Saving and notifying share one try, so a failed save skips the notification, while the
     * activity post and the popup have their own catches and still run.
     */
    private void handleDataMessage(JSONObject json) {
        String title = "";
        String msg;
        String popup;
        String image;
        try {
            Log.e(TAG, "push json: " + json);

            try {
                // This uses the single-argument decode, which applies the platform default
                // charset, unlike the UTF-8 calls below; for example "img%2Fa.png" becomes
                // "img/a.png".
                image = URLDecoder.decode(json.getString("image").replace(" ", "%20"));
            } catch (Exception e) {
                image = "";
            }

            try {
                // popup is not decoded, and only the text "true" in any letter case later opens
                // the popup.
                popup = json.getString("popup");
            } catch (Exception e) {
                popup = "";
            }
            try {
                // The message is decoded as UTF-8, so "Hello%20World" and "Hello+World" both
                // become "Hello World"; a malformed escape throws and leaves msg empty.
                msg = URLDecoder.decode(json.getString("message"), "UTF-8");
            } catch (Exception e) {
                msg = "";
            }

            try {
                // The empty catch keeps title at "" when the key is missing or its value fails to
                // decode.
                title = URLDecoder.decode(json.getString("title"), "UTF-8");
            } catch (Exception e) {
            }

            Log.e(TAG, "Message get title41==" + title);
            Log.e(TAG, "Message get msg41==" + msg);
            Log.e(TAG, "Message get popup41==" + popup);
            Log.e(TAG, "Message get img41==" + image);

            try {
                Log.e(TAG, "is in try block");
                // The receipt time uses device time with Locale.US, so the three-letter month name
                // stays English whatever the device language is.
                String date_time = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(new Date());

                if (gcmMessageDataSource == null) {
                    gcmMessageDataSource = new FcmMessageDataSource(context);
                    gcmMessageDataSource.open();
                }
                // The record is saved before any notification is built, so the message is kept
                // even if showing it fails. The arguments go in the order time, message, image,
                // title.
                gcmMessageDataSource.save(date_time, msg, image, title);
                Log.e(TAG, "save GCM msg in database from service--");

                // A value longer than five characters counts as an image URL. For example, "a.png"
                // has exactly 5 characters and, like the "" default, gets the plain notification.
                if (image.length() > 5) {
                    try {
                        sendNotificationWithImage(title, msg, image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        sendNotificationWithTimeStamp(title, msg, date_time, image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error : " + e);
            }

            try {
                // These final copies are needed because the anonymous Runnable can capture only
                // effectively final variables, and title, msg and image are assigned more than
                // once.
                final String title41 = title;
                final String msg41 = msg;
                final String img41 = image;
                // The call is posted to the main looper so that FCMmessageActivity.addNotification
                // runs on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FCMmessageActivity.addNotification(title41, msg41, img41, "if GCMmessageActivity inforground");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Two things must hold for the popup: the payload's popup is "true" and the default
            // preference "showpopuppref" equals "Yes" ignoring case. A missing preference counts
            // as "Yes".
            if (popup.equalsIgnoreCase("true")) {
                try {
                    String showpopuppref = PreferenceManager.getDefaultSharedPreferences(context).getString("showpopuppref", "Yes");
                    if (showpopuppref.equalsIgnoreCase("Yes")) {
                        openpopupdialog(title, msg, image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Shows a text notification with the title and message that opens FCMmessageActivity when
     * tapped. From Android 8.0 it uses the framework builder and creates the channel, and below
     * that it uses the compat builder. Either way it may then play the default sound.
     */
    public void sendNotificationWithTimeStamp(String title, String message, String timestamp, String image) {

        try {
            String channelId = context.getString(R.string.default_notification_channel_id);

            Intent notificationIntent = new Intent(context, FCMmessageActivity.class);
            // With CLEAR_TOP, if FCMmessageActivity is already in the task, the activities above
            // it are closed when the notification is tapped.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this pending intent be sent only once, and request code 0 is also
            // used by the image notification's pending intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);


            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(context, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.smallicon)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.smallicon))
                        .setChannelId(channelId)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .build();

                Log.e("Push", "Push received oriooooo..");

                // Create the channel for the notification
                NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(message);
                // Creating a channel again with the same id updates its name and description, so
                // system settings show the most recent title and message.
                mNotificationManager.createNotificationChannel(channel);

                // Issue the notification
                mNotificationManager.notify(100, notification);

                try {
                    // notiringpref defaults to "No", and the sound plays only when the value is
                    // "No" in any case, so with no stored preference the default notification
                    // sound plays.
                    String notiringpref = PreferenceManager.getDefaultSharedPreferences(context).getString("notiringpref", "No");
                    if (notiringpref.equalsIgnoreCase("No")) {
                        Uri notification_uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                        Ringtone r = RingtoneManager.getRingtone(context, notification_uri);
                        // getRingtone can return null, and the resulting exception lands in the
                        // catch below, which only skips the sound.
                        r.play();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            } else {
                // Channels do not exist below Android 8.0, so no channel is created here and the
                // compat builder does not use the channel id for display.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.smallicon)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.smallicon));
                Log.e("Push", "Push received..");
                mNotificationManager.notify(100, mBuilder.build());

                try {
                    String notiringpref = PreferenceManager.getDefaultSharedPreferences(context).getString("notiringpref", "No");
                    if (notiringpref.equalsIgnoreCase("No")) {
                        Uri notification_uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                        Ringtone r = RingtoneManager.getRingtone(context, notification_uri);
                        r.play();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The expanded view uses the notification_row layout with the title, the text and an image
     * slot that starts as the app icon and is replaced by the downloaded picture when loading
     * succeeds. The collapsed view uses the standard title and text.
     */
    private void sendNotificationWithImage(String title, String message, String bigPictureURL) {
        try {
            Intent notificationIntent = new Intent(context, FCMmessageActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            String channelId = getString(R.string.default_notification_channel_id);

            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_row);
            notificationLayout.setTextViewText(R.id.title, title);
            notificationLayout.setTextViewText(R.id.text, message);
            notificationLayout.setImageViewResource(R.id.img, R.drawable.smallicon);


            NotificationCompat.Builder notificationBuilder;
            try {
                String fileName = "";
                // The file name is the text after the last '/', so "path/img/a.png" gives "a.png".
                // A URL without '/' or one that ends in '/' gives a name of one character or less
                // and keeps the icon.
                if (bigPictureURL.contains("/")) {
                    fileName = bigPictureURL.substring(bigPictureURL.lastIndexOf("/") + 1, bigPictureURL.length()).trim();
                }

                try {
                    if (fileName.length() > 1) {
                        // get() blocks until the bitmap arrives. That is allowed here only because
                        // this runs off the main thread. It is scaled to fit 512x256, small enough
                        // for the notification to carry.
                        Bitmap bigPicture = Glide.with(context).load(bigPictureURL).asBitmap().fitCenter().into(512, 256).get();
                        notificationLayout.setImageViewBitmap(R.id.img, bigPicture);
                    }
                } catch (InterruptedException e) {
                    // An interrupted or failed download is only printed, and the notification is
                    // still sent with the default icon.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.smallicon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setCustomBigContentView(notificationLayout)
                    .setContentIntent(contentIntent);


            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // If on Android 8.0 or higher, notifications must be sent to a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the channel for the notification
                NotificationChannel mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                // Set the Notification Channel for the Notification Manager.
                mNotificationManager.createNotificationChannel(mChannel);
            }
            Notification notification = notificationBuilder.build();

            // The channel is created before this call because from Android 8.0 a notification
            // posted to a channel that does not exist is not shown.
            mNotificationManager.notify(100, notification);

            try {
                String notiringpref = PreferenceManager.getDefaultSharedPreferences(context).getString("notiringpref", "No");
                if (notiringpref.equalsIgnoreCase("No")) {
                    Uri notification_uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                    Ringtone r = RingtoneManager.getRingtone(context, notification_uri);
                    r.play();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a full-width overlay dialog with the title, the message and an optional image. The
     * work is posted to the main looper because the Dialog and its views must be created on the UI
     * thread. Because it is not cancelable, only the cross image closes it.
     */
    private void openpopupdialog(final String title, final String message, final String image) {
        try {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Dialog dialog = new Dialog(context);
                        // set the custom dialog components - text, image and button
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);

                        // ask for the overlay permission when it is missing
                        try {
                            // Without overlay permission, the settings screen for this package is
                            // opened and this message shows no popup. NEW_TASK is needed because
                            // the service has no activity task to start into.
                            if (!Settings.canDrawOverlays(context)) {
                                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(myIntent);
                                return;
                            }
                        }catch (Exception e){}

                        // A window that is not attached to an activity needs an overlay type:
                        // TYPE_APPLICATION_OVERLAY from Android 8.0, where apps may no longer use
                        // TYPE_SYSTEM_ALERT, and TYPE_SYSTEM_ALERT below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            System.out.println("Build.VERSION.SDK_INT if==" + Build.VERSION.SDK_INT);
                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);

                        } else {
                            System.out.println("Build.VERSION.SDK_INT else==" + android.os.Build.VERSION.SDK_INT);
                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }

                        dialog.setContentView(R.layout.dialog_news);

                        try {
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        } catch (Exception e) {
                        }
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                        TextView tv_title1 = (TextView) dialog.findViewById(R.id.tv_title1);
                        ImageView crossimage = (ImageView) dialog.findViewById(R.id.ImageView);
                        final ImageView img = (ImageView) dialog.findViewById(R.id.img);

                        tv_title.setText(title);
                        tv_title1.setText(message);

                        crossimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The image follows the same rules as in the notification: it must be
                        // longer than five characters and have a file name longer than one
                        // character, otherwise the view is hidden. Here Glide loads
                        // asynchronously, unlike the blocking get() used for the notification.
                        if (image.length() > 5) {
                            img.setVisibility(View.VISIBLE);
                            try {
                                String fileName = "";
                                if (image.contains("/")) {
                                    fileName = image.substring(image.lastIndexOf("/") + 1, image.length()).trim();
                                }
                                if (fileName.length() > 1) {
                                    Glide.with(context).load(image).into(img);
                                } else {
                                    img.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                img.setVisibility(View.GONE);
                                e.printStackTrace();
                            }


                        } else {
                            img.setVisibility(View.GONE);
                        }
                        dialog.show();

                        // This uses the same notiringpref rule as the notifications, so a message
                        // that both notifies and pops up can play the sound twice.
                        try {
                            String notiringpref = PreferenceManager.getDefaultSharedPreferences(context).getString("notiringpref", "No");
                            if (notiringpref.equalsIgnoreCase("No")) {
                                Uri notification = Settings.System.DEFAULT_NOTIFICATION_URI;
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * A single Robolectric test used as a program. It opens the activity the package manager reports
 * as the launcher and draws its window to a PNG under target. When the system property mobile is
 * set, it also logs in with that number and pin, opens the started home screen, waits until its
 * textcircular view has text and draws that screen as well. NATIVE graphics mode lets view drawing
 * produce real pixels. Extending StandInServer sends the app's requests to the local server.
 */
package com.melbevel.zonenew.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server and the app from its launcher, and
 * writes the login screen to target/screen-login.png. With -Dmobile and -Dpin it logs in and
 * writes the home screen to target/screen-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInServer {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as launcher. The cast to LoginActivity fails if that is some other class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        save(login, "target/screen-login.png");
        String mobile = System.getProperty("mobile");
        // Without -Dmobile the run ends after the login screen.
        if (mobile == null) return;
        login.un.setText(mobile);
        // A missing pin becomes an empty string, which the app refuses as a blank field. The
        // activity then never finishes, and waitUntil throws after its 15-second limit.
        login.pw.setText(System.getProperty("pin", ""));
        login.ok.performClick();
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity home = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        TextView news = home.findViewById(R.id.textcircular);
        // The news text is filled in by a later request, so the screen is drawn only once that
        // text has arrived.
        waitUntil(() -> news.getText().length() > 0);
        save(home, "target/screen-home.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, which was laid out during setup().
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}

package com.ralsarix.emishield;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralsarix.shield.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the backend stand-in with its seed, launches SplashActivity and
 * follows the activities it starts, then prints the screen's texts and writes target/screen.png.
 * With -Dlogin=email:password it signs in on the sign-in screen first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend must be up before SplashActivity makes its first request.
        TestSupport.backend();
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String login = System.getProperty("login");
        if (login != null && screen instanceof LoginActivity) {
            // A limit of 2 keeps any colon in the password; a value without a colon makes
            // account[1] throw.
            String[] account = login.split(":", 2);
            ((EditText) screen.findViewById(R.id.email)).setText(account[0]);
            ((EditText) screen.findViewById(R.id.password)).setText(account[1]);
            screen.findViewById(R.id.login).performClick();
            screen = follow(screen);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println(TestSupport.texts(root));
        // NATIVE graphics mode makes draw() produce real pixels; the size is that of the laid-out
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets each screen answer, then moves to the activity it started, until one stays. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            Intent next = null;
            // Up to 100 rounds of 20 ms (about 2 s) per screen; the sleep gives background
            // requests time to answer.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                return screen;
            }
            // The started intent is passed on so its extras reach the next screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }
}

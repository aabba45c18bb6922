package com.ralsarix.emishield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.ralsarix.shield.R;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared steps of the screen tests: the backend stand-in, signing in, waiting for answers. */
public final class TestSupport {
    public static final String RETAILER = "retailer@example.com";
    public static final String RETAILER_PASSWORD = "retailer123";
    public static final String DISTRIBUTOR = "distributor@example.com";
    public static final String DISTRIBUTOR_PASSWORD = "distributor123";

    private TestSupport() {
    }

    /** Starts the stand-in (once per JVM) with a fresh copy of the seed. */
    public static Backend backend() {
        // Must run before any Retrofit builder is made.
        onAndroidMainThread();
        Backend.install();
        // Each test starts from the same data, whatever earlier tests changed.
        Backend.get().reset();
        return Backend.get();
    }

    /**
     * Retrofit 2.9 delivers callbacks on the main looper only when java.vm.name is "Dalvik", as on a
     * phone; OkHttp keeps its JVM platform (initialised first).
     */
    private static void onAndroidMainThread() {
        // OkHttp picks its platform on first use, so it is resolved here under the real VM name.
        okhttp3.internal.platform.Platform.Companion.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // The first builder fixes Retrofit's platform; the property is put back straight after.
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /** Signs in through the app's own login call and stores the account as the sign-in screen does. */
    public static Status signIn(String email, String password) {
        try {
            // Runs synchronously on the test thread, so the account is stored before the screen
            // under test starts.
            Status status = RetrofitClint.getInstance().getApi().login(email, password).execute().body();
            LoginActivity.saveUser(RuntimeEnvironment.getApplication(), status, password);
            return status;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With no stored token this yields "Bearer null".
     */
    public static String token() {
        return "Bearer " + RuntimeEnvironment.getApplication()
                .getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
    }

    /**
     * Runs the main looper until the condition holds (Retrofit answers there), for at most 10 s; its
     * clock moves on with the wait, so animations and timeouts (a snackbar leaving) run as on a phone.
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms: 10 s of looper time and about 10 s of real time, so the
        // network threads can answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait goes on.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs what is already posted before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Runs the main looper for ms of real time, so answers and the phone's reports on their way arrive. */
    public static void settle(long ms) {
        // Real time: the condition ends only after ms of wall clock, whatever the looper's clock
        // says.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the steps with the stand-in's port closed (connections refused), opening it again after. */
    public static void offline(Runnable steps) {
        Backend.get().stop();
        try {
            steps.run();
        } finally {
            Backend.install();
        }
    }

    /**
     * Opens a screen and leaves it while the stand-in holds its answer; the answer (with fail, a
     * dropped connection) then reaches the screen that is gone.
     */
    public static void leaveBeforeTheAnswer(Runnable open, Runnable leave, boolean fail) {
        Backend backend = Backend.get();
        try {
            synchronized (backend) {
                open.run();
                leave.run();
                // Stopping inside the lock turns the held answer into a dropped connection.
                if (fail) backend.stop();
            }
            // After the lock is released the answer or failure reaches the screen that is gone.
            settle(500);
        } finally {
            Backend.install();
        }
    }

    /** The phone's agent reports its position to the realtime database (under its IMEI), as on a phone. */
    public static void phoneReports(String imei, double lat, double lon) throws IOException {
        // The property is used as a prefix, so it must end where the IMEI goes, e.g. base +
        // "359990050000066.json".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("emishield.firebase") + imei + ".json").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // For example 18.52 and 73.85 give {"latitude":18.52,"longitude":73.85}.
            out.write(String.format(Locale.US, "{\"latitude\":%s,\"longitude\":%s}", lat, lon).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Waits for the activity to start another one and brings that one up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // An array lets the lambda keep the intent; the first one found is kept, since reading it
        // removes it from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // On a mismatch the message names the activity actually started.
        assertTrue(started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        // Built from the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Shows a destination of mobile_navigation in a bare activity, its host taking Back as in the app. */
    public static Fragment destination(int id) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.mobile_navigation);
        // The graph starts at the wanted destination, so it opens with no navigation steps.
        graph.setStartDestination(id);
        nav.setGraph(graph);
        // Idling lets the destination fragment be created before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Every text the view tree shows, for assertions on what a screen displays. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden or gone view adds nothing, nor do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint shows the hint; every text ends with a newline, in tree
            // order.
            out.append(text.getText().length() > 0 || text.getHint() == null ? text.getText() : text.getHint()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

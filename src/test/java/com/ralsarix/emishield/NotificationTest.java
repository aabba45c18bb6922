package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ralsarix.shield.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** The home toolbar's unread count and the notification screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Home with an empty start destination, as the dashboard (HomeFragment) is not in the build yet. */
    private static HomeActivity home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // The factory must be set before setup, which creates the start destination's fragment.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String name) {
                // Matched on the class name's suffix; every other fragment is built as usual.
                return name.endsWith(".HomeFragment") ? new Fragment() : super.instantiate(loader, name);
            }
        });
        return controller.setup().get();
    }

    /**
     * Reads the stored status of the notification with this id; an unknown id fails the test.
     */
    private static int status(Backend backend, int id) {
        for (JsonElement n : backend.snapshot().getAsJsonArray("notifications")) {
            if (n.getAsJsonObject().get("id").getAsInt() == id) return n.getAsJsonObject().get("status").getAsInt();
        }
        throw new AssertionError(id);
    }

    @Test
    public void toolbarCountOpensTheListAndReadingOneLowersIt() {
        Backend backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        // The count shows 2 while the list below holds 3 rows.
        waitFor(() -> home.findViewById(R.id.notificationCount) != null
                && ((TextView) home.findViewById(R.id.notificationCount)).getText().toString().equals("2"));
        TextView count = home.findViewById(R.id.notificationCount);
        assertEquals(View.VISIBLE, count.getVisibility());

        ((View) count.getParent()).performClick();
        NotificationActivity screen = next(home, NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView2);
        waitFor(() -> list.getChildCount() == 3);
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.contains("EMI overdue") && first.contains("Suresh Patil has 2 unpaid EMIs"));

        list.getChildAt(0).performClick();
        // Reading notification 301 sets its status to 1 and lowers the count from 2 to 1.
        waitFor(() -> status(backend, 301) == 1 && count.getText().toString().equals("1"));
        // The count is also kept in the "userDetail" preferences; -1 would mean it was never
        // stored.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getInt("notification", -1));

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}

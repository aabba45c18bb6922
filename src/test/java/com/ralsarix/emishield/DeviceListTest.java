package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import backend.Backend;

/** The device lists: the dashboard tiles, search, filter, the taps and the empty and no-licence paths. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DeviceListTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    /** The retailer's home with the dashboard loaded. */
    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dashboard is loaded once R.id.prograss exists and is gone.
        waitFor(() -> home.findViewById(R.id.prograss) != null && home.findViewById(R.id.prograss).getVisibility() == View.GONE);
        return home;
    }

    /** The view of the destination the home's navigation shows now. */
    static View screen(HomeActivity home) {
        // Settling first lets a pending navigation finish before the shown fragment is read.
        settle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown.getView();
    }

    static void settle() {
        // Runs 50 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the screen's texts read as expected (each entry present, or absent with "!"). */
    static void rows(Supplier<View> screen, String... expected) {
        waitFor(() -> {
            settle();
            String seen = texts(screen.get());
            for (String e : expected) {
                // A plain entry fails while absent; a "!" entry fails while present. "!Y16" holds
                // only once no text contains "Y16". Matching is by substring.
                if (e.startsWith("!") == seen.contains(e.replaceFirst("^!", ""))) return false;
            }
            return true;
        });
    }

    /** Taps the shown list row that reads the text. */
    static void tap(View screen, String text) {
        View row = row(screen, text);
        if (row == null) throw new AssertionError("no row " + text + " in " + texts(screen));
        row.performClick();
        settle();
    }

    private static View row(View view, String text) {
        // Hidden views and views that are not groups hold no row.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Inside a RecyclerView the whole child is the row, so its click listener runs.
            // Elsewhere the search goes deeper. The first match in child order wins.
            View found = view instanceof RecyclerView ? (texts(child).contains(text) ? child : null) : row(child, text);
            if (found != null) return found;
        }
        return null;
    }

    static void opened(Activity from, Class<?> screen, int id) {
        // Takes the next started activity. This fails with an exception if none was started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(id), started.getStringExtra("id"));
    }

    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "" when no dialog was shown or the latest one is closed.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    @Test
    public void tilesOpenTheListFilteredAndUnfilteredAndItSearchesAndFilters() {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.lockLayout).performClick();
        // The lock tile lists only locked devices.
        rows(() -> screen(home), "Redmi Note 12", "!Galaxy A14", "!Y16");
        home.onBackPressed();
        screen(home).findViewById(R.id.enrollLayout).performClick();
        rows(() -> screen(home), "Redmi Note 12", "Galaxy A14", "Y16", "Add customer");

        SearchView search = screen(home).findViewById(R.id.search);
        search.setQuery("galaxy", false);
        rows(() -> screen(home), "Galaxy A14", "!Redmi Note 12", "!Y16");
        // Search also matches part of an IMEI.
        search.setQuery("8675300", false);
        rows(() -> screen(home), "Y16", "!Galaxy A14");
        search.setQuery("", false);
        rows(() -> screen(home), "Redmi Note 12", "Galaxy A14", "Y16");

        screen(home).findViewById(R.id.filter).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        rows(() -> screen(home), "Galaxy A14", "Y16", "!Redmi Note 12");
    }

    /** Pulls the list to refresh: the layout's refresh listener runs, as at the end of the gesture. */
    static void pull(SwipeRefreshLayout list) throws ReflectiveOperationException {
        // Reads the private listener field, so it depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    @Test
    public void refreshesAddNoObserverToTheActivityAndAPullLeftBehindIsQuiet() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        LifecycleRegistry activity = (LifecycleRegistry) home.getLifecycle();
        home.findViewById(R.id.deviceS).performClick();
        String[] kinds = {"Redmi Note 12", "A78", "G21"};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) screen(home).findViewById(R.id.tabLayout)).getTabAt(tab).view.performClick();
            rows(() -> screen(home), kinds[tab]);
            // The count is taken before two refreshes and compared after, so refreshing must add
            // no lifecycle observer to the activity. The message names the failing tab.
            int observers = activity.getObserverCount();
            screen(home).findViewById(R.id.refresh).performClick();
            screen(home).findViewById(R.id.refresh).performClick();
            rows(() -> screen(home), kinds[tab]);
            assertEquals(kinds[tab], observers, activity.getObserverCount());
        }
        home.onBackPressed();
        screen(home).findViewById(R.id.enrollLayout).performClick();
        rows(() -> screen(home), "Redmi Note 12");
        // A pull whose reply arrives after the screen is left must not throw. The 3 s idle lets
        // that reply land.
        pull(screen(home).findViewById(R.id.refreshLayout));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void tapsOpenTheRemovedDialogTheDeviceScreenOrTheCustomerSteps() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.enrollLayout).performClick();
        rows(() -> screen(home), "Galaxy A14");
        // Removed through the API. The list shows "Removed" only after its refresh.
        RetrofitClint.getInstance().getApi().remove_device(token(), "dtok-1002").execute();
        screen(home).findViewById(R.id.refresh).performClick();
        rows(() -> screen(home), "Removed");

        tap(screen(home), "Galaxy A14");
        assertTrue(dialogTexts().contains("Device removed"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(screen(home), "Redmi Note 12");
        opened(home, DeviceDetailActivity.class, 1001);

        tap(screen(home), "Y16");
        assertTrue(texts(screen(home)).contains("Customer details"));
    }

    @Test
    public void noLicenceLeftShowsTheLicenceDialog() {
        // Crediting -2 leaves the retailer no default licence.
        backend.creditKeys(RETAILER, "key", -2);
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.enrollLayout).performClick();
        rows(() -> screen(home), "Galaxy A14");
        tap(screen(home), "Galaxy A14");
        assertTrue(dialogTexts().contains("Licence"));
        assertFalse(texts(screen(home)).contains("Customer details"));
    }

    @Test
    public void aDealerWithoutDevicesSeesTheEmptyView() throws Exception {
        RetrofitClint.getInstance().getApi().register("New Shop", "new@example.com", null, "secret1",
                DISTRIBUTOR, "New Shop", "1 Road", "9000000009", 1, 11, 111, null).execute();
        int id = backend.user("new@example.com").get("id").getAsInt();
        RetrofitClint.getInstance().getApi().approved_acc("Bearer " + signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD).getToken(), id, 4).execute();
        signIn("new@example.com", "secret1");
        HomeActivity home = home();
        home.findViewById(R.id.enrollLayout).performClick();
        // The empty view must show on both the devices list and the customers list.
        waitFor(() -> screen(home).findViewById(R.id.npData).getVisibility() == View.VISIBLE);
        assertTrue(texts(screen(home)).contains("No devices yet"));
        home.onBackPressed();
        screen(home).findViewById(R.id.customerS).performClick();
        waitFor(() -> screen(home).findViewById(R.id.npData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDevicesTileShowsTheThreeKindsAndEachKindNeedsItsOwnLicence() {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.deviceS).performClick();
        rows(() -> screen(home), "Redmi Note 12", "Y16");
        TabLayout tabs = screen(home).findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        rows(() -> screen(home), "A78", "Hot 30", "!Redmi Note 12");
        tap(screen(home), "A78");
        opened(home, ApexDeviceDetailActivity.class, 1101);
        tabs.getTabAt(2).view.performClick();
        rows(() -> screen(home), "G21", "Spark 10", "!A78");
        tap(screen(home), "G21");
        opened(home, ZteDeviceDetailActivity.class, 1201);

        // Takes the retailer's apex licence to -1, while the ZTE kind keeps its licence.
        backend.creditKeys(RETAILER, "apex", -1);
        home.onBackPressed();
        // The dashboard shows the new count once it reloads after going back.
        waitFor(() -> ((TextView) screen(home).findViewById(R.id.apexKey)).getText().toString().equals("-1"));
        screen(home).findViewById(R.id.deviceS).performClick();
        ((TabLayout) screen(home).findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        rows(() -> screen(home), "A78");
        tap(screen(home), "A78");
        assertTrue(dialogTexts().contains("Licence"));
        ShadowDialog.getLatestDialog().dismiss();
        ((TabLayout) screen(home).findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        rows(() -> screen(home), "G21");
        tap(screen(home), "G21");
        // A ZTE device still opens, because each kind needs only its own licence.
        opened(home, ZteDeviceDetailActivity.class, 1201);
    }
}

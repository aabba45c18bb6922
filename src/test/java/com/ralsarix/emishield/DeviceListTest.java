package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        waitFor(() -> home.findViewById(R.id.prograss) != null && home.findViewById(R.id.prograss).getVisibility() == View.GONE);
        return home;
    }

    /** The view of the destination the home's navigation shows now. */
    static View screen(HomeActivity home) {
        settle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown.getView();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the shown list's rows read as expected (each entry present, or absent with "!"). */
    static String rows(Supplier<View> screen, String... expected) {
        String[] seen = new String[1];
        waitFor(() -> {
            settle();
            View list = screen.get().findViewById(R.id.recyclerView);
            seen[0] = list == null ? "" : texts(list);
            for (String e : expected) {
                if (e.startsWith("!") == seen[0].contains(e.replaceFirst("^!", ""))) return false;
            }
            return true;
        });
        return seen[0];
    }

    static void tap(View screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list) + " / " + list.getChildCount());
    }

    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    @Test
    public void tilesOpenTheListFilteredAndUnfilteredAndItSearchesAndFilters() {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.lockLayout).performClick();
        rows(() -> screen(home), "Redmi Note 12", "!Galaxy A14", "!Y16");
        home.onBackPressed();
        screen(home).findViewById(R.id.enrollLayout).performClick();
        assertTrue(rows(() -> screen(home), "Redmi Note 12", "Galaxy A14", "Y16").contains("Add customer"));

        SearchView search = screen(home).findViewById(R.id.search);
        search.setQuery("galaxy", false);
        rows(() -> screen(home), "Galaxy A14", "!Redmi Note 12", "!Y16");
        search.setQuery("8675300", false);
        rows(() -> screen(home), "Y16", "!Galaxy A14");
        search.setQuery("", false);
        rows(() -> screen(home), "Redmi Note 12", "Galaxy A14", "Y16");

        screen(home).findViewById(R.id.filter).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        rows(() -> screen(home), "Galaxy A14", "Y16", "!Redmi Note 12");
    }

    @Test
    public void tapsOpenTheRemovedDialogTheDeviceScreenOrTheCustomerSteps() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        HomeActivity home = home();
        home.findViewById(R.id.enrollLayout).performClick();
        rows(() -> screen(home), "Galaxy A14");
        RetrofitClint.getInstance().getApi().remove_device(token(), "dtok-1002").execute();
        screen(home).findViewById(R.id.refresh).performClick();
        rows(() -> screen(home), "Removed");

        tap(screen(home), "Galaxy A14");
        assertTrue(dialogTexts().contains("Device removed"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(screen(home), "Redmi Note 12");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("id"));

        tap(screen(home), "Y16");
        assertTrue(texts(screen(home)).contains("Customer details"));
    }

    @Test
    public void noLicenceLeftShowsTheLicenceDialog() {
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
        waitFor(() -> screen(home).findViewById(R.id.npData).getVisibility() == View.VISIBLE);
        assertTrue(texts(screen(home)).contains("No devices yet"));
    }
}

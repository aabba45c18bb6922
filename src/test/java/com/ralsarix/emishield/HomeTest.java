package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The retailer's home: the dashboard the stand-in computes, its shortcuts and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    @Test
    public void signInOpensTheDashboardWithTheStoredFigures() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = next(splash, HomeActivity.class);
        // The progress view hides once the dashboard answer has been bound.
        waitFor(() -> home.findViewById(R.id.prograss) != null && home.findViewById(R.id.prograss).getVisibility() == View.GONE);
        assertEquals("0", ((TextView) home.findViewById(R.id.key)).getText().toString());
        assertEquals("7", ((TextView) home.findViewById(R.id.enrollDevice)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.lockedDevice)).getText().toString());
        assertEquals("7", ((TextView) home.findViewById(R.id.pendingText)).getText().toString());
        // Lets the figures list bind before its text is read.
        DeviceListTest.settle();
        String rows = texts(home.findViewById(R.id.recyclerView));
        // The figures hang together: 49,000 loan sale less 8,000 down payment leaves 41,000 loan
        // payment.
        assertTrue(rows, rows.contains("₹49,000.00\nLoan sale\n₹8,000.00\nDown payment\n₹41,000.00\nLoan payment\n₹33,500.00\nReceived EMI"));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("7", ((TextView) drawer.getMenu().findItem(R.id.nav_devices).getActionView()).getText().toString());
    }

    @Test
    public void shortcutsOpenTheirDestinations() {
        HomeActivity home = DeviceListTest.home();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment_content_home);
        int[][] shortcuts = {{R.id.enrollDeviceS, R.id.nav_enroll_device}, {R.id.addImei, R.id.nav_apex_enroll_device},
                {R.id.licenceS, R.id.allLicenceFragment}, {R.id.buyLicenceS, R.id.nav_emi_history},
                {R.id.pendingEmi, R.id.pendingEmiFragment}, {R.id.emiCal, R.id.calculatorFragment},
                {R.id.enrollLayout, R.id.nav_devices}, {R.id.deviceS, R.id.allDeviceFragment}, {R.id.customerS, R.id.cxFragment}};
        for (int[] shortcut : shortcuts) {
            home.findViewById(shortcut[0]).performClick();
            DeviceListTest.settle();
            // The entry name in the failure message names the destination that was expected.
            assertEquals(home.getResources().getResourceEntryName(shortcut[1]), shortcut[1], nav.getCurrentDestination().getId());
            // Each shortcut is tapped from the dashboard, so one that fails to navigate cannot
            // pass on the previous destination.
            nav.popBackStack(R.id.nav_dashboard, false);
            DeviceListTest.settle();
        }
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Item 0 is skipped; every other drawer item must open the destination with its own id.
        for (int i = 1; i < drawer.getMenu().size(); i++) {
            int item = drawer.getMenu().getItem(i).getItemId();
            drawer.getMenu().performIdentifierAction(item, 0);
            DeviceListTest.settle();
            assertEquals(home.getResources().getResourceEntryName(item), item, nav.getCurrentDestination().getId());
        }
    }

    @Test
    public void zteEnrollmentNeedsAZteKey() {
        HomeActivity home = DeviceListTest.home();
        home.findViewById(R.id.enrollDeviceZ).performClick();
        // Without a zte key the toast is shown and the dashboard stays.
        assertEquals("You Don't have licence", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.nav_dashboard, Navigation.findNavController(home, R.id.nav_host_fragment_content_home).getCurrentDestination().getId());
    }

    @Test
    public void aRefusedDashboardOrLogoutSaysWhy() {
        // Ends the session, so both the dashboard and the logout are refused.
        backend.reset();
        HomeActivity home = DeviceListTest.home();
        assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two toasts, one per refusal; the spinner is hidden and no activity starts, so the user
        // stays signed in on screen.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar4).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theDashboardsAnswerAfterLeavingIsDropped() throws Exception {
        // Both outcomes are tried; an answer arriving after destroy must not touch the views.
        for (boolean fail : new boolean[]{false, true}) {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
            leaveBeforeTheAnswer(home::setup, () -> home.pause().stop().destroy(), fail);
        }
    }

    @Test
    public void logoutReturnsToSignInAndEndsTheSession() throws Exception {
        String token = token();
        HomeActivity home = DeviceListTest.home();
        home.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(home, LoginActivity.class);
        // The default is true, so a missing key fails; logout must write false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getBoolean("isLogin", true));
        // The old token is refused by the server after logout.
        assertEquals(0, RetrofitClint.getInstance().getApi().get_dashboard_data(token).execute().body().getStatus());
    }
}

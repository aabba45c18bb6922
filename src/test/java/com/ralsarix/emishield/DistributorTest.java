package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.ui.dashboard.AllUserFragment;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The distributor's screens: the accounts under them, approval and blocking. */
@RunWith(RobolectricTestRunner.class)
public class DistributorTest {
    private static final String NEW = "new@example.com";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // The account is registered under DISTRIBUTOR before the distributor signs in, so every
        // test starts with it pending in that distributor's list.
        RetrofitClint.getInstance().getApi().register("New Shop", NEW, null, "secret1",
                DISTRIBUTOR, "New Shop", "1 Road", "9000000009", 1, 11, 111, null).execute();
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
    }

    /** Taps the row; returns the user sheet it opens. */
    private static Dialog openSheet(RecyclerView users, int row) {
        // Rows bind only after the list's answer arrives; waiting for more than row children keeps
        // getChildAt from returning null.
        waitFor(() -> users.getChildCount() > row);
        users.getChildAt(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the status chip and the menu's item; returns the menu item's title. */
    private static String statusAction(Dialog sheet) {
        sheet.findViewById(R.id.status).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // No real popup is shown, so the listener is called directly with item 0; the action taken
        // is always the menu's first item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        return menu.getMenu().getItem(0).getTitle().toString();
    }

    private static List<String> roles(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> roles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            roles.add(list.getAdapter().getItem(i).toString());
        }
        return roles;
    }

    private static SplashActivity splash(String email, String password) {
        signIn(email, password);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void registeredRetailerAppearsIsApprovedSignsInAndBlockStaysBlocked() {
        DistributorActivity distributor = next(splash(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), DistributorActivity.class);
        RecyclerView users = distributor.findViewById(R.id.recyclerView);
        // A row's text is its views' texts joined by newlines: name, shop, email and mobile.
        waitFor(() -> texts(users).contains("New Shop\nNew Shop\n" + NEW + "\nMobile- 9000000009"));
        assertTrue(texts(users).contains("Ravi Kumar"));
        ((SearchView) distributor.findViewById(R.id.search)).setQuery("new", false);
        // The search leaves one row, so row 0 below is the new account.
        waitFor(() -> users.getAdapter().getItemCount() == 1);

        Dialog sheet = openSheet(users, 0);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("New Shop\nNot Added\nPending"));
        assertEquals("Approved", statusAction(sheet));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming takes the dialog's preselected role; for a distributor the only role offered
        // is Retailer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(sheet.getWindow().getDecorView()).contains("New Shop\nRetailer\nActive"));
        JsonObject stored = backend.user(NEW);
        // Approval stores user_role 4 and is_active 4; the block below stores is_active 3.
        assertEquals(4, stored.get("user_role").getAsInt());
        assertEquals(4, stored.get("is_active").getAsInt());

        HomeActivity home = next(splash(NEW, "secret1"), HomeActivity.class);
        waitFor(() -> home.findViewById(R.id.prograss) != null && home.findViewById(R.id.prograss).getVisibility() == View.GONE);

        // Signing in as the new account replaced the session, so the distributor signs in again
        // before using the sheet that is still open.
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        assertEquals("Block", statusAction(sheet));
        waitFor(() -> texts(sheet.getWindow().getDecorView()).contains("Block"));
        assertEquals(3, backend.user(NEW).get("is_active").getAsInt());
        SplashActivity blocked = splash(NEW, "secret1");
        // A blocked account's splash stays put and shows logout2.
        waitFor(() -> blocked.findViewById(R.id.logout2) != null);
    }

    @Test
    public void aFailedBlockSaysWhyAndLeavesTheChipUsableAndOneAnsweredAfterCloseReachesTheList() {
        DistributorActivity distributor = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        Dialog sheet = openSheet(distributor.findViewById(R.id.recyclerView), 0);
        View chip = sheet.findViewById(R.id.status), spinner = sheet.findViewById(R.id.progressBar23);
        // Offline the block fails; the chip must come back enabled and the spinner hidden, or no
        // retry is possible.
        offline(() -> {
            assertEquals("Block", statusAction(sheet));
            waitFor(() -> chip.isEnabled() && spinner.getVisibility() == View.GONE);
        });
        backend.reset(); // the session ends: the server refuses
        statusAction(sheet);
        // The server's refusal text is shown as a toast, and the chip is enabled again.
        waitFor(() -> chip.isEnabled() && "Unauthenticated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, spinner.getVisibility());

        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        statusAction(sheet);
        // The sheet is closed after the request is sent; its answer must still set
        // AllUserFragment.status, and the stored value shows it reached the server.
        sheet.findViewById(R.id.back).performClick();
        waitFor(() -> AllUserFragment.status == 3);
        assertEquals(3, backend.user(RETAILER).get("is_active").getAsInt());
    }

    @Test
    public void aRefusedListSaysWhyAndOneLeftBeforeItsAnswerDropsIt() throws Exception {
        ActivityController<DistributorActivity> left = Robolectric.buildActivity(DistributorActivity.class);
        // The activity is destroyed before a failing answer arrives; that answer must be dropped
        // without touching its views.
        leaveBeforeTheAnswer(left::setup, () -> left.pause().stop().destroy(), true);
        // Ends the session, so the next list request is refused.
        backend.reset();
        DistributorActivity distributor = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        waitFor(() -> distributor.findViewById(R.id.progressBar11).getVisibility() == View.GONE);
        assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromTheToolbarOpensSignInAndEndsTheSession() throws Exception {
        DistributorActivity distributor = next(splash(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), DistributorActivity.class);
        String token = token();
        shadowOf(distributor).clickMenuItem(R.id.logout);
        next(distributor, LoginActivity.class);
        // Status 0 for the old token shows the server ended the session, not only the app.
        assertEquals(0, RetrofitClint.getInstance().getApi().get_dashboard_data(token).execute().body().getStatus());
    }

    @Test
    public void approvalOffersTheRolesBelowTheSignedInRole() {
        DistributorActivity distributor = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        Dialog sheet = openSheet(distributor.findViewById(R.id.recyclerView), 1);
        statusAction(sheet);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is opened here; a distributor is offered only Retailer.
        assertEquals(List.of("Retailer"), roles(dialog));
        dialog.dismiss();

        // A partner's sign-in stores role 1: every lower role is offered.
        AppConstant.USER_ROLE = 1;
        try {
            statusAction(sheet);
            assertEquals(List.of("Super Distributor", "Distributor", "Retailer"),
                    roles((AlertDialog) ShadowDialog.getLatestDialog()));
        } finally {
            // USER_ROLE is static and outlives the test, so it is restored even when the assertion
            // fails.
            AppConstant.USER_ROLE = 4;
        }
    }
}

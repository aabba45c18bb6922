package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Licence balances and histories of the three kinds, and transfers between accounts. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    /** The retailer's licence screens as the retailer's graph shows them (its dashboard is not in the build). */
    static AppCompatActivity retailerLicences() {
        // The tab layout exists only once the destination's view is created, so its presence marks
        // the screen as ready.
        AppCompatActivity activity = (AppCompatActivity) destination(R.id.allLicenceFragment).requireActivity();
        waitFor(() -> activity.findViewById(R.id.tabLayout) != null);
        return activity;
    }

    /**
     * Every visible text of the whole window, one per line, so balances split over two views read
     * as "3 Keys\nAvailable".
     */
    private static String screen(AppCompatActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void send(AppCompatActivity activity, String quantity, String email) {
        // The send form appears after a transaction, so the quantity field is waited for before it
        // is typed into.
        waitFor(() -> activity.findViewById(R.id.quantity) != null);
        ((EditText) activity.findViewById(R.id.quantity)).setText(quantity);
        // A null email leaves the field as the form filled it; the distributor's form is opened
        // from a chosen account.
        if (email != null) {
            ((EditText) activity.findViewById(R.id.email)).setText(email);
        }
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void transferShowsInBothAccountsHistoriesAndBalances() {
        backend.creditKeys(DISTRIBUTOR, "key", 5);
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        DistributorActivity distributor = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        RecyclerView users = distributor.findViewById(R.id.recyclerView);
        // The distributor's list holds one account; its row opens the sheet with the send button.
        waitFor(() -> users.getChildCount() == 1);
        users.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.send).performClick();
        send(distributor, "2", null);
        // The send form names the retailer it was opened for.
        assertTrue(screen(distributor).contains(RETAILER));
        // The form closing marks the transfer as done before the balances are read.
        waitFor(() -> distributor.findViewById(R.id.quantity) == null);

        ((BottomNavigationView) distributor.findViewById(R.id.nav_view)).setSelectedItemId(R.id.allLicenceFragment);
        // 5 keys credited, 2 sent: 5 − 2 = 3 available.
        waitFor(() -> screen(distributor).contains("3 Keys\nAvailable"));
        assertTrue(screen(distributor).contains("5 Keys\nCredit\n2 Keys\nUsed"));
        RecyclerView history = distributor.findViewById(R.id.recyclerView);
        // Each layout filters the history: used lists the transfer, credit the purchase, and the
        // key layout both entries.
        distributor.findViewById(R.id.usedLayout).performClick();
        waitFor(() -> history.getChildCount() == 1);
        assertTrue(texts(history).contains("Transferred to " + RETAILER + "\njust now\n\n-2"));
        distributor.findViewById(R.id.creditLayout).performClick();
        waitFor(() -> texts(history).contains("Licence purchased"));
        distributor.findViewById(R.id.keyLayout).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 2);

        signIn(RETAILER, RETAILER_PASSWORD);
        AppCompatActivity retailer = retailerLicences();
        // The retailer's balance is the 2 keys received.
        waitFor(() -> screen(retailer).contains("2 Keys\nAvailable"));
        assertTrue(screen(retailer).contains("Received from " + DISTRIBUTOR + "\njust now\n\n+2"));
    }

    @Test
    public void transferAboveTheBalanceIsRefused() {
        backend.creditKeys(RETAILER, "zte", 1);
        signIn(RETAILER, RETAILER_PASSWORD);
        AppCompatActivity retailer = retailerLicences();
        TabLayout tabs = retailer.findViewById(R.id.tabLayout);
        // Tab 2 shows the "zte" balance; tab 0 holds the send button.
        tabs.getTabAt(2).select();
        waitFor(() -> screen(retailer).contains("1 Key\nAvailable"));
        tabs.getTabAt(0).select();
        waitFor(() -> retailer.findViewById(R.id.sendLicence) != null);
        retailer.findViewById(R.id.sendLicence).performClick();
        waitFor(() -> retailer.findViewById(R.id.zteOffer) != null);
        retailer.findViewById(R.id.zteOffer).performClick();
        send(retailer, "3", DISTRIBUTOR);
        TextInputLayout quantity = retailer.findViewById(R.id.quantityLayout);
        waitFor(() -> quantity.getError() != null);
        assertEquals("You don't have enough licence keys", quantity.getError().toString());
        // A refused transfer moves nothing: the sender keeps 1 and the receiver stays at 0.
        assertEquals(1, backend.user(RETAILER).get("zte").getAsInt());
        assertEquals(0, backend.user(DISTRIBUTOR).get("zte").getAsInt());
    }
}

package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.customer.AllCutomerFragment;
import com.ralsarix.emishield.customer.ApexCutomerFragment;
import com.ralsarix.emishield.customer.ZteCutomerFragment;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import backend.Backend;

/** The three customer lists: a tapped customer's sheet shows them and opens their device screen of the right kind. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoSheetTest {

    @Before
    public void setUp() {
        backend();
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /**
     * Kept in fields so that tests can reach the host after sheet() returns, including across
     * recreate().
     */
    private AppCompatActivity host;
    private ActivityController<AppCompatActivity> controller;

    /** Shows a customer list and taps a customer; returns the sheet that opens. */
    private View sheet(Fragment list, String customer) {
        // A new host per call, so each list starts without an earlier sheet.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Rows load from the backend, so wait until the customer's row is there.
        waitFor(() -> rows.getChildCount() > 0 && texts(rows).contains(customer));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(customer)) {
                rows.getChildAt(i).performClick();
            }
        }
        // The sheet is added as the list's first child fragment; its view exists only after it has
        // been created.
        waitFor(() -> !list.getChildFragmentManager().getFragments().isEmpty()
                && list.getChildFragmentManager().getFragments().get(0).getView() != null);
        return list.getChildFragmentManager().getFragments().get(0).getView();
    }

    private static AppCompatActivity show(Fragment list) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }

    private void tapOpensDevice(Fragment list, String customer, String device, Class<?> screen, int id) {
        View sheet = sheet(list, customer);
        String shown = texts(sheet);
        assertTrue(shown, shown.contains(customer) && shown.contains(device));

        sheet.findViewById(R.id.deviceView).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The id travels as a string extra.
        assertEquals(String.valueOf(id), started.getStringExtra("id"));
    }

    @Test
    public void eachListOpensItsKindOfDeviceScreen() {
        tapOpensDevice(new AllCutomerFragment(), "Meena Joshi", "Galaxy A14", DeviceDetailActivity.class, 1002);
        tapOpensDevice(new ApexCutomerFragment(), "Kiran Rao", "A78", ApexDeviceDetailActivity.class, 1101);
        tapOpensDevice(new ZteCutomerFragment(), "Farhan Ali", "Spark 10", ZteDeviceDetailActivity.class, 1202);
    }

    @Test
    public void aSheetRestoredWithItsScreenStillOpensItsKindOfDeviceScreen() {
        sheet(new ApexCutomerFragment(), "Kiran Rao");
        controller.recreate(); // as on a rotation: the system restores the list and its sheet
        host = controller.get();
        // After recreation the list is a restored instance, not the one passed in.
        Fragment list = host.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !list.getChildFragmentManager().getFragments().isEmpty()
                && list.getChildFragmentManager().getFragments().get(0).getView() != null);
        list.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.deviceView).performClick();
        assertEquals(ApexDeviceDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCustomerWithoutABillShowsItAsNotAddedAfterAnotherCustomersSheet() {
        sheet(new ApexCutomerFragment(), "Kiran Rao");
        String shown = texts(sheet(new ApexCutomerFragment(), "Anil Shah"));
        // The second customer's sheet must not show the card number from Kiran Rao's earlier
        // sheet.
        assertTrue(shown, shown.contains("Not added") && shown.contains("Not Available") && !shown.contains("6610 4478 9012"));
    }

    @Test
    public void aRefusedListSaysWhyAndOneLeftBeforeItsAnswerDropsIt() throws Exception {
        List<Supplier<Fragment>> lists = List.of(AllCutomerFragment::new, ApexCutomerFragment::new, ZteCutomerFragment::new);
        for (Supplier<Fragment> kind : lists) {
            Fragment list = kind.get();
            AppCompatActivity[] host = new AppCompatActivity[1];
            // Each kind of list is shown and then removed before its request is answered.
            leaveBeforeTheAnswer(() -> host[0] = show(list),
                    () -> host[0].getSupportFragmentManager().beginTransaction().remove(list).commitNow(), true);
        }
        // Dropping the session makes every list request be refused.
        Backend.get().reset();
        for (Supplier<Fragment> kind : lists) {
            Fragment list = kind.get();
            // Counting shows that a refusal gives exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            show(list);
            // The spinner going away marks that the answer has been handled.
            waitFor(() -> list.requireView().findViewById(R.id.progressBar11).getVisibility() == View.GONE);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
        }
    }
}

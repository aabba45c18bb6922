package com.ralsarix.emishield;

import static com.ralsarix.emishield.DeviceListTest.*;
import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/** The customer edit steps: personal details, bill and documents, their checks and what they save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CustomerStepsTest {
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() {
        backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /**
     * Looked up each time, because each step replaces the fragment on screen.
     */
    private View screen() {
        return DeviceListTest.screen(home);
    }

    private void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    private String field(int id) {
        return ((EditText) screen().findViewById(id)).getText().toString();
    }

    private void check(int id, boolean checked) {
        ((CompoundButton) screen().findViewById(id)).setChecked(checked);
    }

    private void click(int id) {
        screen().findViewById(id).performClick();
        settle();
    }

    private String error(int layout) {
        CharSequence error = ((TextInputLayout) screen().findViewById(layout)).getError();
        // Unlike a plain toString, a clean field comes back as null.
        return error == null ? null : error.toString();
    }

    /** The device list's row for the device without a customer (Y16, id 1003) opens the steps. */
    private void openStepsFromTheDeviceList() {
        home = home();
        home.findViewById(R.id.enrollLayout).performClick();
        rows(this::screen, "Y16");
        tap(screen(), "Y16");
    }

    private void personal(String name, String mobile, String address) {
        type(R.id.name, name);
        type(R.id.mobile, mobile);
        type(R.id.address, address);
        check(R.id.checkBox4, true);
        click(R.id.next2);
    }

    private void bill(String price, String down, String emi, String count) {
        type(R.id.devicePrice, price);
        type(R.id.downPayment, down);
        type(R.id.licenceQuantity, emi);
        type(R.id.price, count);
        click(R.id.send);
    }

    /** Picks an image for a document slot through the picker the app starts. */
    private void pick(int slot) throws Exception {
        // A real 8 x 8 PNG, so the app can decode what it is given.
        File image = new File(home.getCacheDir(), "doc" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(slot);
        // The app asks for the image with ACTION_GET_CONTENT, and the file's URI is returned as
        // the result.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    @Test
    public void aNewCustomerThroughTheThreeStepsLeavesTheBillAndItsSchedule() throws Exception {
        // Another customer's sheet first: the new customer's steps start empty all the same.
        openSheet("Suresh Patil");
        // The sheet is closed so that the dashboard can be used again.
        ShadowDialog.getLatestDialog().dismiss();
        openStepsFromTheDeviceList();
        assertEquals("", field(R.id.name));
        personal("Ravi Kumar", "9876500033", "4 Lake Road");
        assertTrue(texts(screen()).contains("867530020000033"));
        check(R.id.checkBox3, false);
        bill("12000", "2000", "1000", "10");

        // Back from the documents and from the bill keeps what was typed.
        click(R.id.back);
        assertEquals("12000", field(R.id.devicePrice));
        assertEquals("10", field(R.id.price));
        click(R.id.back2);
        assertEquals("Ravi Kumar", field(R.id.name));
        check(R.id.checkBox4, true);
        click(R.id.next2);

        // Auto lock: monthly from the picked first date.
        check(R.id.checkBox3, true);
        click(R.id.month);
        type(R.id.emiPeriod, "1");
        click(R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January and the field reads 15-01-2027.
        picker.updateDate(2027, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("15-01-2027", field(R.id.date));
        click(R.id.send);

        type(R.id.name, "AADHAAR-1234");
        pick(R.id.upload1);
        pick(R.id.upload2);
        assertEquals(View.GONE, screen().findViewById(R.id.layout1).getVisibility());
        click(R.id.next3);

        rows(this::screen, "Ravi Kumar");
        JsonObject cx = backend.customerOfDevice(1003);
        assertEquals("9876500033", cx.get("cx_mobile").getAsString());
        assertEquals("AADHAAR-1234", cx.get("cx_adhaar").getAsString());
        assertEquals(12000, cx.get("price").getAsDouble(), 0);
        // Ten EMIs, as set in the bill. Monthly from 15-01-2027 with a period of 1, the first
        // falls on 2027-02-15.
        assertEquals(10, cx.getAsJsonArray("emis").size());
        assertEquals("2027-02-15", cx.getAsJsonArray("emis").get(0).getAsJsonObject().get("emi_date").getAsString());
        assertTrue(cx.get("cx_photo").getAsString().endsWith(".jpg"));
        assertTrue(cx.get("cx_adhaar_photo").getAsString().endsWith(".jpg"));
        assertEquals(1, backend.device(1003).get("auto_lock_remin").getAsInt());

        // Its bill again, no EMI paid yet: the auto-lock period and date stay in view. The save's
        // answer after leaving the documents is dropped.
        openSheet("Ravi Kumar");
        sheet(R.id.edit);
        check(R.id.checkBox4, true);
        click(R.id.next2);
        // The spinner goes away once the stored bill has loaded.
        waitFor(() -> screen().findViewById(R.id.progressBar10).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.layout).getVisibility());
        click(R.id.send);
        leaveBeforeTheAnswer(() -> click(R.id.next3), home::onBackPressed, false);
        // next3 being gone shows that the documents step was left.
        assertNull(screen().findViewById(R.id.next3));
    }

    /** The dashboard's customers tile, then a customer's sheet. */
    private void openSheet(String customer) {
        home = home();
        home.findViewById(R.id.customerS).performClick();
        rows(this::screen, customer);
        tap(screen(), customer);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(customer));
    }

    private void sheet(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        settle();
    }

    @Test
    public void theListsSearchAndTheSheetEditsNameAndMobileOnlyOrOpensTheEmis() {
        openSheet("Meena Joshi");
        ShadowDialog.getLatestDialog().dismiss();
        SearchView search = screen().findViewById(R.id.search);
        // Search matches by mobile number and by name regardless of case ("suresh" finds Suresh
        // Patil).
        search.setQuery("9876500022", false);
        rows(this::screen, "Meena Joshi", "!Suresh Patil");
        search.setQuery("suresh", false);
        rows(this::screen, "Suresh Patil", "!Meena Joshi");
        // An empty query brings back the full list before the tabs are tried.
        search.setQuery("", false);
        TabLayout tabs = screen().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        rows(this::screen, "Kiran Rao", "Anil Shah", "!Suresh Patil");
        tabs.getTabAt(2).view.performClick();
        rows(this::screen, "Pooja Singh", "Farhan Ali", "!Kiran Rao");
        tabs.getTabAt(0).view.performClick();

        tap(screen(), "Meena Joshi");
        sheet(R.id.edit);
        assertEquals("Meena Joshi", field(R.id.name));
        type(R.id.name, "Meena Rao");
        type(R.id.mobile, "9876500099");
        click(R.id.next2);
        rows(this::screen, "Meena Rao", "Suresh Patil");
        JsonObject cx = backend.customerOfDevice(1002);
        assertEquals("9876500099", cx.get("cx_mobile").getAsString());
        // Changing only name and mobile keeps the four EMIs already on the bill.
        assertEquals(4, cx.getAsJsonArray("emis").size());

        ShadowDialog.getLatestDialog().dismiss();
        tap(screen(), "Suresh Patil");
        sheet(R.id.viewEmi);
        assertEquals(R.id.emiDetailFragment, Navigation.findNavController(home, R.id.nav_host_fragment_content_home)
                .getCurrentDestination().getId());
    }

    @Test
    public void aBillWhoseEmisHaveStartedKeepsItsEmiFieldsLocked() {
        openSheet("Suresh Patil");
        sheet(R.id.edit);
        check(R.id.checkBox4, true);
        click(R.id.next2);
        // textView18 shows once the started bill has loaded.
        waitFor(() -> screen().findViewById(R.id.textView18).getVisibility() == View.VISIBLE);
        assertFalse(screen().findViewById(R.id.checkBox3).isEnabled());
        assertFalse(screen().findViewById(R.id.quantityLayout).isEnabled());
        assertFalse(screen().findViewById(R.id.priceLayout).isEnabled());
    }

    @Test
    public void eachStepShowsItsErrors() {
        openStepsFromTheDeviceList();
        personal("", "", "");
        assertEquals("Enter the customer's name", error(R.id.nameLayout));
        personal("Ravi Kumar", "", "");
        assertEquals("Enter a valid 10-digit mobile number", error(R.id.country_layout));
        personal("Ravi Kumar", "9876500033", "");
        assertEquals("Please enter customer's address!", error(R.id.addressLayout));
        personal("Ravi Kumar", "9876500033", "4 Lake Road");

        check(R.id.checkBox3, true);
        bill("", "", "", "");
        assertEquals("Enter device price!", error(R.id.devicePriceLayout));
        // 5 is refused as a price.
        bill("5", "", "", "");
        assertEquals("Enter valid price!", error(R.id.devicePriceLayout));
        bill("12000", "", "", "");
        assertEquals("Enter down payment!", error(R.id.downPaymentLayout));
        // An EMI amount of 60000 gets the same message as an empty one.
        bill("12000", "2000", "60000", "");
        assertEquals("Enter EMI amount!", error(R.id.quantityLayout));
        // 30 EMIs exceeds the limit of 24.
        bill("12000", "2000", "1000", "30");
        assertEquals("Enter total EMI under 24!", error(R.id.priceLayout));
        // With auto lock on, an empty EMI period blocks Send.
        type(R.id.emiPeriod, "");
        bill("12000", "2000", "1000", "10");
        assertEquals("Enter EMI Period!", error(R.id.emiPeriodLayout));
        // With auto lock off, Send passes without a period.
        check(R.id.checkBox3, false);
        click(R.id.send);

        type(R.id.name, "");
        click(R.id.next3);
        assertEquals("Please enter document number!", error(R.id.nameLayout));
        // With checkBox2 ticked, the step saves even with the number empty and no images picked.
        check(R.id.checkBox2, true);
        click(R.id.next3);
        rows(this::screen, "Ravi Kumar");
        assertEquals(10, backend.customerOfDevice(1003).getAsJsonArray("emis").size());
    }
}

package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The default-kind device screen and the sheets it opens. Seed: 1001 locked, EMIs due; 1002 unlocked, paid; 1003 no customer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    private Backend backend;
    private DeviceDetailActivity screen;

    @Before
    public void setUp() {
        // Each test gets the backend in its seeded state.
        backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
        // LAT is static and outlives each activity; clearing it keeps a position from one test out
        // of the next.
        DeviceDetailActivity.LAT = null; // a fresh process holds no position yet
    }

    private DeviceDetailActivity open(int id) {
        // The id goes in as a string extra, which is how the lists start this screen.
        Intent intent = new Intent().putExtra("id", String.valueOf(id));
        screen = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        // The spinner alone is not enough. The model name in R.id.date must also be filled, so the
        // wait ends only once the device data is bound.
        waitFor(() -> screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE && text(R.id.date).length() > 0);
        // Clearing this makes a later getNextStartedActivity return only an activity the test
        // itself caused.
        shadowOf(screen).clearNextStartedActivities(); // the location permission request
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the screen and returns the view of the sheet it opens. */
    private View sheet(int button) {
        // Sheets are added after the fragments already present, so index before picks the new one.
        int before = screen.getSupportFragmentManager().getFragments().size();
        screen.findViewById(button).performClick();
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > before);
        Fragment f = screen.getSupportFragmentManager().getFragments().get(before);
        // The fragment's view is created on the looper, not at once.
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    private void shows(String text) {
        // Searches every text in the screen's window, not toasts.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** Clicks the button and waits for the toast it leads to. */
    private void toast(View button, String text) {
        // Resetting first means an older toast with the same text cannot end the wait.
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void customReminder() {
        View v = sheet(R.id.sendReminder);
        // Ticking the checkbox switches the sheet to a custom title and body.
        v.findViewById(R.id.checkbox).performClick();
        ((TextView) v.findViewById(R.id.title)).setText("EMI due");
        ((TextView) v.findViewById(R.id.body)).setText("Please pay");
        v.findViewById(R.id.update).performClick();
    }

    private JsonObject setting(int device) {
        return backend.device(device).getAsJsonObject("setting");
    }

    private JsonObject lastCommand(int device) {
        JsonArray commands = backend.device(device).getAsJsonArray("commands");
        // The newest command is the last element. This throws if the device has no commands.
        return commands.get(commands.size() - 1).getAsJsonObject();
    }

    @Test
    public void showsTheDeviceAndRefreshLoadsItAgain() throws Exception {
        open(1002);
        // R.id.date holds the model name.
        assertEquals("Galaxy A14", text(R.id.date));
        assertEquals("By samsung", text(R.id.brand));
        assertEquals("IMEI 1: 352871110000022", text(R.id.imei1));
        assertTrue(text(R.id.textView22).startsWith("App version: "));
        assertTrue(text(R.id.serialNo).startsWith("Serial no: "));
        assertEquals("SIM 1: +919812300022", text(R.id.sim1));
        assertEquals("SIM 2 not available", text(R.id.sim2));
        assertTrue(text(R.id.version).startsWith("Android version: "));
        assertTrue(text(R.id.lastConnected).startsWith("Last connected: "));
        assertEquals("209384 or 661204", text(R.id.emiPeriod));
        assertEquals(R.drawable.ic_samsung_logo, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_round_lock_open_24, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.statusIcon)).getDrawable()).getCreatedFromResId());
        // The label follows the device state: "Unlock" while unlocked, "Lock" once locked.
        assertEquals("Unlock", text(R.id.lockDevice));

        // Locks through the API, behind the screen's back, so only the refresh fab can bring the
        // new label.
        RetrofitClint.getInstance().getApi().lockDevice(token(), "dtok-1002").execute();
        screen.findViewById(R.id.fab2).performClick();
        waitFor(() -> text(R.id.lockDevice).equals("Lock"));
    }

    @Test
    public void lockSheetLocksAndUnlocks() {
        open(1002);
        CompoundButton lock = sheet(R.id.lockDevice).findViewById(R.id.switch1);
        // The switch starts unchecked because 1002 is seeded unlocked.
        assertFalse(lock.isChecked());
        lock.performClick();
        shows("Lock command sent");
        waitFor(() -> text(R.id.lockDevice).equals("Lock"));
        // device_status 1 is locked and 0 is unlocked, as these asserts use them.
        assertEquals(1, backend.device(1002).get("device_status").getAsInt());

        // A fresh sheet is opened so that its switch reads the new status.
        CompoundButton unlock = sheet(R.id.lockDevice).findViewById(R.id.switch1);
        assertTrue(unlock.isChecked());
        unlock.performClick();
        waitFor(() -> text(R.id.lockDevice).equals("Unlock"));
        assertEquals(0, backend.device(1002).get("device_status").getAsInt());
    }

    /** Flips the lock sheet's switch and waits for the screen's spinner to go; returns the toast shown. */
    private String lockSwitch() {
        // Returns null if no toast appeared.
        ShadowToast.reset();
        ((CompoundButton) sheet(R.id.lockDevice).findViewById(R.id.switch1)).performClick();
        waitFor(() -> screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lockSheetSaysWhenTheCommandFails() {
        open(1002);
        offline(() -> {
            assertNotNull(lockSwitch()); // the sheet is gone when the failure arrives
        });
        backend.reset(); // the token is no longer known
        // A refused command leaves the status untouched.
        assertEquals("Something Wrong", lockSwitch());
        assertEquals(0, backend.device(1002).get("device_status").getAsInt());

        // The reset also dropped the session, so sign in again before opening 1001.
        signIn(RETAILER, RETAILER_PASSWORD);
        open(1001);
        offline(() -> {
            assertNotNull(lockSwitch());
        });
        // A failed unlock leaves 1001 locked.
        assertEquals(1, backend.device(1001).get("device_status").getAsInt());
    }

    @Test
    public void remindersDefaultAndCustomWithTheirErrors() {
        open(1001);
        // Sending without ticking the checkbox sends the default reminder, recorded as the command
        // "reminder".
        sheet(R.id.sendReminder).findViewById(R.id.update).performClick();
        shows("Reminder sent successfully");
        assertEquals("reminder", lastCommand(1001).get("command").getAsString());

        View v = sheet(R.id.sendReminder);
        TextView send = v.findViewById(R.id.update);
        v.findViewById(R.id.checkbox).performClick();
        assertEquals("Send message", send.getText().toString());
        send.performClick();
        // The title is checked before the body, and nothing is sent while either is empty.
        assertEquals("Enter a title", ((TextInputLayout) v.findViewById(R.id.titleLayout)).getError());
        ((TextView) v.findViewById(R.id.title)).setText("EMI due");
        send.performClick();
        assertEquals("Enter a message", ((TextInputLayout) v.findViewById(R.id.bodyLayout)).getError());
        ((TextView) v.findViewById(R.id.body)).setText("Please pay by Friday");
        send.performClick();
        shows("Message sent");
        JsonObject message = lastCommand(1001);
        assertEquals("EMI due", message.get("title").getAsString());
        assertEquals("Please pay by Friday", message.get("body").getAsString());
    }

    @Test
    public void aCustomReminderThatFailsHidesTheProgressAndSaysWhy() {
        // Both a network failure and a server refusal must hide the spinner and show the reason.
        open(1001);
        View progress = screen.findViewById(R.id.progressBar13);
        offline(() -> {
            customReminder();
            waitFor(() -> progress.getVisibility() == View.GONE && texts(screen.getWindow().getDecorView()).contains("Failed to connect"));
        });
        backend.reset(); // the session ends: the server refuses
        customReminder();
        waitFor(() -> progress.getVisibility() == View.GONE && texts(screen.getWindow().getDecorView()).contains("Unauthenticated"));
    }

    @Test
    public void appLockShowsAndSavesTheSwitches() {
        open(1001);
        View v = sheet(R.id.appLock);
        CompoundButton whatsapp = v.findViewById(R.id.whatsapp);
        // Read the switches only after loading ends; otherwise an unloaded, unchecked switch would
        // pass by accident.
        waitFor(() -> v.findViewById(R.id.progressBar30).getVisibility() == View.GONE);
        assertFalse(whatsapp.isChecked());
        whatsapp.performClick();
        toast(v.findViewById(R.id.update), "Setting updated");
        assertEquals(1, setting(1001).get("whatsapp").getAsInt());
        // Only the flipped switch changes. The others are saved as stored.
        assertEquals(0, setting(1001).get("youtube").getAsInt());
    }

    @Test
    public void autoLockWithEmiSavesAndWithoutEmiOnlyShowsItsDialog() {
        open(1001);
        View v = sheet(R.id.autoLock);
        CompoundButton autoLock = v.findViewById(R.id.autoLock);
        // 1001 is seeded with auto lock on.
        assertTrue(autoLock.isChecked());
        autoLock.performClick();
        v.findViewById(R.id.update2).performClick();
        shows("Auto Lock Disable");
        assertEquals(0, backend.device(1001).get("auto_lock_remin").getAsInt());

        // All devices ticked for an update that fails, then unticked: only this device changes.
        View again = sheet(R.id.autoLock);
        ((CompoundButton) again.findViewById(R.id.autoLock)).setChecked(true);
        // Ticks "all devices".
        again.findViewById(R.id.checkBox).performClick();
        offline(() -> {
            again.findViewById(R.id.update2).performClick();
            // The failed request must have finished before the box is unticked.
            waitFor(() -> screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
        });
        again.findViewById(R.id.checkBox).performClick();
        again.findViewById(R.id.update2).performClick();
        shows("Auto Lock Enable");
        assertEquals(1, backend.device(1001).get("auto_lock_remin").getAsInt());
        // 1002 staying at 0 shows that neither the failed all-devices request nor the later save
        // touched it.
        assertEquals(0, backend.device(1002).get("auto_lock_remin").getAsInt());

        open(1003);
        // 1003 has no customer and so no EMI. Saving only shows the dialog and sends nothing.
        sheet(R.id.autoLock).findViewById(R.id.update2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Please Add EMI to Enable Auto Locked System!"));
        waitFor(() -> backend.device(1003).has("commands"));
        assertEquals(1, backend.device(1003).getAsJsonArray("commands").size()); // the screen's location request only
    }

    @Test
    public void offlineLockSendsTheSmsToTheChosenNumberOnClick() {
        open(1001);
        sheet(R.id.offlineLock).findViewById(R.id.lock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView numbers = dialog.findViewById(androidx.appcompat.R.id.select_dialog_listview);
        // Picks the second number in the list.
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        dialog.findViewById(android.R.id.button1).performClick();
        // The SMS activity starts on the looper, after the positive button is clicked.
        shadowOf(getMainLooper()).idle();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("sms:+919812300011", sms.getDataString());
        assertEquals("aG93dG91bmxvY2tkZXZpY2U=", sms.getStringExtra("sms_body"));

        // 1003's sheet starts the SMS only on the lock click, and its body differs from 1001's.
        open(1003); // no SIM number known: the sheet waits for the click
        View v = sheet(R.id.offlineLock);
        assertNull(shadowOf(screen).getNextStartedActivity());
        v.findViewById(R.id.lock).performClick();
        assertEquals("aG93dG9sb2NrZGV2aWNl", shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void settingsSheetShowsAndSavesEachSetting() {
        open(1001);
        View v = sheet(R.id.deviceSettings);
        TabLayout tabs = v.findViewById(R.id.tabLayout);

        CompoundButton fileTransfer = v.findViewById(R.id.wifi);
        // The call option, seeded on, turning checked is the sign that the stored settings have
        // loaded.
        waitFor(() -> ((CompoundButton) v.findViewById(R.id.callButton)).isChecked());
        assertFalse(fileTransfer.isChecked());
        fileTransfer.performClick();
        toast(v.findViewById(R.id.update), "Setting updated");
        assertEquals(1, setting(1001).get("file_transfer").getAsInt());
        assertEquals(1, setting(1001).get("call_option").getAsInt());

        // Each tab's content is built after the tab is chosen, so its views are looked up again.
        tabs.getTabAt(1).view.performClick();
        waitFor(() -> v.findViewById(R.id.message) != null
                && ((TextView) v.findViewById(R.id.message)).getText().toString().startsWith("This phone is locked"));
        TextView message = v.findViewById(R.id.message);
        // An empty message is refused with a field error and is not saved.
        message.setText("");
        v.findViewById(R.id.update).performClick();
        assertEquals("Type the message to display", ((TextInputLayout) v.findViewById(R.id.message_layout)).getError());
        message.setText("Pay your EMI at the shop");
        toast(v.findViewById(R.id.update), "Settings updated");
        assertEquals("Pay your EMI at the shop", setting(1001).get("diplay_msg").getAsString());

        tabs.getTabAt(2).view.performClick();
        waitFor(() -> v.findViewById(R.id.number) != null
                && ((TextView) v.findViewById(R.id.number)).getText().toString().equals("9876500011"));
        TextView number = v.findViewById(R.id.number);
        number.setText("");
        v.findViewById(R.id.update3).performClick();
        assertEquals("Enter a SIM number", ((TextInputLayout) v.findViewById(R.id.number_layout)).getError());
        number.setText("9000000001");
        // The SIM lock and the radio choice are saved with the number, as sim_lock and sim_option.
        v.findViewById(R.id.simLock).performClick();
        v.findViewById(R.id.radioButton).performClick();
        offline(() -> { // a network failure hides the spinner and says so
            ShadowToast.reset();
            v.findViewById(R.id.update3).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && v.findViewById(R.id.progressBar18).getVisibility() == View.GONE);
        });
        toast(v.findViewById(R.id.update3), "Setting updated");
        assertEquals("9000000001", setting(1001).get("register_number").getAsString());
        assertEquals(1, setting(1001).get("sim_lock").getAsInt());
        assertEquals(1, setting(1001).get("sim_option").getAsInt());

        v.findViewById(R.id.update3).performClick(); // the next tab is chosen before the reply arrives
        tabs.getTabAt(3).view.performClick();
        waitFor(() -> v.findViewById(R.id.resetOption) != null
                && ((CompoundButton) v.findViewById(R.id.resetOption)).isChecked());
        // The reset tab shows the signed-in retailer's email.
        assertEquals(RETAILER, ((TextView) v.findViewById(R.id.email)).getText().toString());
        toast(v.findViewById(R.id.update), "Setting updated"); // saving unchanged keeps the stored option
        assertEquals(1, setting(1001).get("reset_option").getAsInt());
        v.findViewById(R.id.resetOption).performClick();
        toast(v.findViewById(R.id.update), "Setting updated");
        assertEquals(0, setting(1001).get("reset_option").getAsInt());
        // Saves, then switches tab at once. The SIM tab must still show the saved number, and
        // saving it again must still work.
        v.findViewById(R.id.update).performClick();
        tabs.getTabAt(2).view.performClick();
        waitFor(() -> v.findViewById(R.id.number) != null
                && ((TextView) v.findViewById(R.id.number)).getText().toString().equals("9000000001"));
        toast(v.findViewById(R.id.update3), "Setting updated");
    }

    @Test
    public void locationFromTheDatabaseShowsTheMarkerAndLiveModeFollowsThePhone() throws Exception {
        open(1003);
        // 1003 has no stored position, so a toast is shown instead of the sheet.
        toast(screen.findViewById(R.id.deviceLocation), "Location not available");

        // The phone reports a position under its IMEI.
        phoneReports("867530020000033", 18.52, 73.85);
        View v = sheet(R.id.deviceLocation);
        TextView map = v.findViewById(R.id.mapView);
        // The map text is the model name and the position to five decimals: 18.52 reads
        // "18.52000".
        waitFor(() -> map.getText().toString().equals("Y16 18.52000, 73.85000"));

        // Turning live mode on sets location_service on the device.
        v.findViewById(R.id.switch3).performClick();
        waitFor(() -> backend.device(1003).has("location_service")
                && backend.device(1003).get("location_service").getAsBoolean());
        phoneReports("867530020000033", 18.53, 73.86);
        waitFor(() -> map.getText().toString().equals("Y16 18.53000, 73.86000"));
        v.findViewById(R.id.switch3).performClick();
        waitFor(() -> !backend.device(1003).get("location_service").getAsBoolean());
        String off = map.getText().toString(); // off: the marker no longer follows the phone
        phoneReports("867530020000033", 18.54, 73.87);
        // 2.5 s of looper time gives any follow-up the chance to move the marker; the assert shows
        // it did not.
        settle(2500);
        assertEquals(off, map.getText().toString());

        v.findViewById(R.id.switch3).performClick();
        // Turning live mode back on jumps to the latest reported position.
        waitFor(() -> map.getText().toString().equals("Y16 18.54000, 73.87000"));
        v.findViewById(R.id.close).performClick(); // closed: it no longer follows the phone
        phoneReports("867530020000033", 18.55, 73.88);
        settle(2500);
        assertEquals("Y16 18.54000, 73.87000", map.getText().toString());
    }

    @Test
    public void aDeviceOpenedAfterAnotherGetsItsOwnLocationRequestSimNumberAndPosition() throws Exception {
        // Gives 1003 a customer number before any screen opens.
        RetrofitClint.getInstance().getApi().updateCxDetail(token(), "1003", "Ravi Kumar", "9876500099", "Pune").execute();
        // Opening 1001 first checks that 1003 does not inherit its SIM number, location request or
        // position.
        open(1001);
        open(1003);
        assertEquals("Sim 1 - 9876500099", text(R.id.sim1));
        waitFor(() -> backend.device(1003).has("commands"));
        assertEquals("location_request", lastCommand(1003).get("command").getAsString());
        toast(screen.findViewById(R.id.deviceLocation), "Location not available");
    }

    @Test
    public void removeIsRefusedWhileEmisAreDueAndOtherwiseRemoves() {
        open(1001);
        screen.findViewById(R.id.removedDevice).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // 1001 has EMIs due, so removal is refused and the device stays locked.
        shows("You can not remove this device because customer EMI not final.");
        assertEquals(1, backend.device(1001).get("device_status").getAsInt());

        open(1002);
        screen.findViewById(R.id.removedDevice).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shows("Remove command sent");
        // device_status 3 marks a removed device.
        assertEquals(3, backend.device(1002).get("device_status").getAsInt());
    }
}

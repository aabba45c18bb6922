package com.ralsarix.emishield;

import static android.os.Looper.getMainLooper;
import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.ralsarix.emishield.bottomLayout.ActionFragment;
import com.ralsarix.emishield.bottomLayout.ApexLockSheet;
import com.ralsarix.emishield.bottomLayout.ConnectFragment;
import com.ralsarix.emishield.bottomLayout.CustomerSheet;
import com.ralsarix.emishield.bottomLayout.ZteDeviceLocationSheet;
import com.ralsarix.emishield.bottomLayout.ZteLockSheet;
import com.ralsarix.emishield.bottomLayout.ZteSendMessageSheet;
import com.ralsarix.emishield.customer.AgreementActivity;
import com.ralsarix.emishield.fragment.setting.ZteDisplayMessageFragment;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;

/**
 * The ZTE and Apex device screens and their sheets. Seed: ZTE 1201 (Pooja Singh, 3 EMIs unpaid, app
 * lock ACTIVE), 1202 (all paid); Apex 1101 (EMIs due), 1102 (no bill).
 */
@RunWith(RobolectricTestRunner.class)
public class ZteApexDeviceTest {
    private Backend backend;
    private AppCompatActivity screen;
    private ActivityController<? extends AppCompatActivity> controller;

    @Before
    public void setUp() {
        backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
        // A static field keeps its value across tests; it is cleared so no earlier position shows.
        ApexDeviceDetailActivity.LAT = null;
    }

    private <T extends AppCompatActivity> T open(Class<T> kind, int id) {
        // The device id travels as a String extra.
        ActivityController<T> c = Robolectric.buildActivity(kind, new Intent().putExtra("id", String.valueOf(id))).setup();
        T s = c.get();
        // Kept for recreate and for the helpers that read the current screen.
        controller = c;
        screen = s;
        // The spinner goes once the device's details are loaded.
        waitFor(() -> s.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
        return s;
    }

    /** Recreates the screen as a rotation does (the system restores its sheets); returns the restored sheet of each kind asked. */
    private Fragment[] recreate(Class<?>... kinds) {
        // Recreation builds new fragments; references to the old sheets are stale after it.
        controller.recreate();
        screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
        Fragment[] restored = new Fragment[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            Class<?> kind = kinds[i];
            // The first fragment of each kind; a kind that was not restored fails here.
            Fragment f = restored[i] = screen.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
            waitFor(() -> f.getView() != null);
        }
        return restored;
    }

    /** Flips the lock sheet's switch and waits for the screen's spinner to go; returns the toast shown. */
    private String lockSwitch() {
        // Reset so that a toast from an earlier step is not returned; null means no toast was
        // shown.
        ShadowToast.reset();
        ((CompoundButton) sheet(R.id.lockDevice).getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the screen and returns the sheet it opens. */
    private Fragment sheet(int button) {
        // The sheet opened is taken as the one added at the old count, so only one may be added
        // per click.
        int before = screen.getSupportFragmentManager().getFragments().size();
        screen.findViewById(button).performClick();
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > before);
        Fragment f = screen.getSupportFragmentManager().getFragments().get(before);
        waitFor(() -> f.getView() != null);
        return f;
    }

    private String lastCommand(int device) {
        JsonArray commands = backend.device(device).getAsJsonArray("commands");
        // Null when the device has no commands yet; the last entry is the latest sent.
        return commands == null ? null : commands.get(commands.size() - 1).getAsJsonObject().get("command").getAsString();
    }

    private int status(int device) {
        return backend.device(device).get("device_status").getAsInt();
    }

    /** Waits for the confirmation dialog and presses its positive button; returns its texts. */
    private String confirm() {
        // The latest dialog may be an earlier one already closed, so it must also be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Texts are read before the click closes the dialog.
        String shown = texts(dialog.getWindow().getDecorView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shown;
    }

    private void customMessage() {
        View custom = sheet(R.id.sendReminder).getView();
        // The checkbox switches the reminder to a custom title and body.
        custom.findViewById(R.id.checkbox).performClick();
        ((TextView) custom.findViewById(R.id.title)).setText("EMI due");
        ((TextView) custom.findViewById(R.id.body)).setText("Please pay");
        custom.findViewById(R.id.update).performClick();
    }

    /** Opens the customer sheet and closes it before its request is answered. */
    private void customerSheetClosedAtOnce() {
        FragmentManager fm = screen.getSupportFragmentManager();
        screen.findViewById(R.id.cxDetails).performClick();
        // Run at once so the sheet's view exists and can be closed before its request is answered.
        fm.executePendingTransactions();
        fm.getFragments().stream().filter(f -> f instanceof CustomerSheet).findFirst().get().getView().findViewById(R.id.back).performClick();
        fm.executePendingTransactions();
        // Gives the answer, or the failure, time to reach the closed sheet.
        settle(500);
    }

    /** Waits for the location sheet and returns its map, once it lists a marker. */
    private TextView map() {
        TextView[] map = new TextView[1];
        // The map is a text view listing its marker; an empty text means no marker yet.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ZteDeviceLocationSheet
                && f.getView() != null && (map[0] = f.getView().findViewById(R.id.mapView)).getText().length() > 0));
        return map[0];
    }

    @Test
    public void zteDetailsInfoPanelStateAndRefresh() {
        open(ZteDeviceDetailActivity.class, 1201);
        assertEquals("G21", text(R.id.date));
        assertEquals("IMEI 1: 359990050000066", text(R.id.imei1));
        assertEquals("Sim 1 - 9876500055", text(R.id.sim1));

        screen.findViewById(R.id.info).performClick();
        waitFor(() -> text(R.id.manufacture).equals("Manufacture - HMD Global"));
        assertEquals("RAM - 4.0 GB", text(R.id.ram));
        assertEquals("Internal Storage - 64 GB", text(R.id.rom));
        assertEquals("Device Posture - SECURE", text(R.id.devicePosture));
        assertEquals("Applications Lock - Deactivated", text(R.id.state));
        screen.findViewById(R.id.state).performClick();
        waitFor(() -> text(R.id.state).equals("Applications Lock - Activated"));
        assertEquals("DISABLED", backend.device(1201).get("zte_state").getAsString());

        screen.findViewById(R.id.fab3).performClick();
        // The refresh button sends a "refresh" command.
        waitFor(() -> "refresh".equals(lastCommand(1201)));
    }

    @Test
    public void zteLockUnlockRebootRemoveLockAndLockCodes() {
        open(ZteDeviceDetailActivity.class, 1201);
        ((CompoundButton) sheet(R.id.lockDevice).getView().findViewById(R.id.switch1)).performClick();
        // Locking turns the label to "Lock" and the status to 1; the second flip gives "unlock"
        // and 0.
        waitFor(() -> text(R.id.lockDevice).equals("Lock"));
        assertEquals(1, status(1201));
        ((CompoundButton) sheet(R.id.lockDevice).getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> text(R.id.lockDevice).equals("unlock"));
        assertEquals(0, status(1201));

        Fragment actions = sheet(R.id.action);
        actions.getView().findViewById(R.id.reboot).performClick();
        waitFor(() -> "reboot".equals(lastCommand(1201)));
        actions.getView().findViewById(R.id.removeLock).performClick();
        waitFor(() -> "remove_lock".equals(lastCommand(1201)));

        // After a refresh, Add lock opens on the removed lock.
        open(ZteDeviceDetailActivity.class, 1201);
        Fragment refreshed = sheet(R.id.action);
        refreshed.getView().findViewById(R.id.AddLock).performClick();
        waitFor(() -> !refreshed.getChildFragmentManager().getFragments().isEmpty()
                && refreshed.getChildFragmentManager().getFragments().get(0).getView() != null);
        View add = refreshed.getChildFragmentManager().getFragments().get(0).getView();
        add.findViewById(R.id.radioButton7).performClick();
        TextInputLayout layout = add.findViewById(R.id.codeLayout);
        TextView code = add.findViewById(R.id.code);
        View set = add.findViewById(R.id.update);
        code.setText("12345");
        set.performClick();
        // PIN mode needs 6 digits; "12345" has 5.
        assertEquals("Please enter your 6-digit PIN", layout.getError());
        add.findViewById(R.id.radioButton6).performClick();
        // The other mode takes a password, entered hidden.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, code.getInputType());
        code.setText("abc");
        set.performClick();
        // Passwords need 4 to 10 characters ("abc" has 3) and at least one letter ("123456" has
        // none); "Shop99" passes both.
        assertEquals("Please enter your password between 4 to 10 characters", layout.getError());
        code.setText("123456");
        set.performClick();
        assertEquals("Please enter your password  contains at least one letter", layout.getError());
        code.setText("Shop99");
        set.performClick();
        waitFor(() -> "Shop99".equals(ZteDeviceDetailActivity.unlockCode));
        assertEquals("Shop99", backend.device(1201).get("unlock_code").getAsString());
    }

    @Test
    public void zteLockActionsAndLockCodeSayWhenTheCommandFails() {
        open(ZteDeviceDetailActivity.class, 1201);
        // No toast on success; the status becomes 1.
        assertNull(lockSwitch());
        assertEquals(1, status(1201));
        Fragment actions = sheet(R.id.action);
        View reboot = actions.getView().findViewById(R.id.reboot);
        View removeLock = actions.getView().findViewById(R.id.removeLock);
        actions.getView().findViewById(R.id.AddLock).performClick();
        waitFor(() -> !actions.getChildFragmentManager().getFragments().isEmpty()
                && actions.getChildFragmentManager().getFragments().get(0).getView() != null);
        View add = actions.getChildFragmentManager().getFragments().get(0).getView();
        View set = add.findViewById(R.id.update);
        add.findViewById(R.id.radioButton6).performClick();
        ((TextView) add.findViewById(R.id.code)).setText("Shop77");
        offline(() -> {
            // Offline, the switch reports its failure and the status stays 1.
            assertNotNull(lockSwitch());
            set.performClick();
            waitFor(() -> set.isEnabled() && add.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
        });
        assertEquals(1, status(1201));

        backend.reset(); // the token is no longer known: the commands are refused
        assertEquals("Something Wrong", lockSwitch());
        reboot.performClick();
        removeLock.performClick();
        waitFor(() -> reboot.isEnabled() && removeLock.isEnabled());
        // Refused commands leave their done marks hidden and their buttons enabled again.
        assertEquals(View.GONE, actions.getView().findViewById(R.id.done).getVisibility());
        assertEquals(View.GONE, actions.getView().findViewById(R.id.done1).getVisibility());

        // Sheets closed before the answers arrive: the code is still recorded, and a new sheet reboots.
        signIn(RETAILER, RETAILER_PASSWORD);
        ((DialogFragment) actions.getChildFragmentManager().getFragments().get(0)).dismiss();
        // The add-lock sheet is already closed when the code is sent.
        set.performClick();
        ((DialogFragment) actions).dismiss();
        reboot.performClick();
        removeLock.performClick();
        waitFor(() -> "Shop77".equals(ZteDeviceDetailActivity.unlockCode));
        View again = sheet(R.id.action).getView();
        again.findViewById(R.id.reboot).performClick();
        // A sheet opened afresh shows its done mark after reboot.
        waitFor(() -> again.findViewById(R.id.done).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sheetsComeBackAfterTheScreenIsRecreatedAndActOnTheSameDevice() {
        open(ZteDeviceDetailActivity.class, 1201);
        sheet(R.id.lockDevice);
        Fragment actions = sheet(R.id.action);
        actions.getView().findViewById(R.id.AddLock).performClick();
        waitFor(() -> !actions.getChildFragmentManager().getFragments().isEmpty());
        // Every sheet is opened so each one has to come back after recreation.
        for (int button : new int[]{R.id.msg, R.id.connect, R.id.sendReminder, R.id.cxDetails}) {
            sheet(button);
        }
        // The order of the kinds gives s[0] to s[5].
        Fragment[] s = recreate(ZteLockSheet.class, ActionFragment.class, ZteDisplayMessageFragment.class,
                ConnectFragment.class, ZteSendMessageSheet.class, CustomerSheet.class);

        ((CompoundButton) s[0].getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> text(R.id.lockDevice).equals("Lock"));
        assertEquals(1, status(1201));
        s[1].getView().findViewById(R.id.reboot).performClick();
        waitFor(() -> "reboot".equals(lastCommand(1201)));
        Fragment add = s[1].getChildFragmentManager().getFragments().get(0);
        waitFor(() -> add.getView() != null);
        add.getView().findViewById(R.id.radioButton7).performClick();
        ((TextView) add.getView().findViewById(R.id.code)).setText("246810");
        add.getView().findViewById(R.id.update).performClick();
        waitFor(() -> "246810".equals(backend.device(1201).get("unlock_code").getAsString()));
        View msg = s[2].getView();
        waitFor(() -> msg.findViewById(R.id.progressBar18).getVisibility() == View.GONE);
        ((TextView) msg.findViewById(R.id.message)).setText("Pay today");
        msg.findViewById(R.id.update).performClick();
        waitFor(() -> backend.device(1201).has("setting")
                && "Pay today".equals(backend.device(1201).getAsJsonObject("setting").get("diplay_msg").getAsString()));
        s[3].getView().findViewById(R.id.call).performClick();
        // The restored contact sheet still dials the customer of device 1201.
        assertEquals(Uri.parse("tel:9876500055"), shadowOf(screen).getNextStartedActivity().getData());
        s[4].getView().findViewById(R.id.update).performClick();
        waitFor(() -> "reminder".equals(lastCommand(1201)));
        waitFor(() -> texts(s[5].getView()).contains("Pooja Singh"));

        open(ApexDeviceDetailActivity.class, 1102);
        sheet(R.id.lockDevice);
        ((CompoundButton) recreate(ApexLockSheet.class)[0].getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> status(1102) == 1 && text(R.id.lockDevice).equals("Lock")
                && screen.findViewById(R.id.progressBar13).getVisibility() == View.GONE);
    }

    @Test
    public void apexLockSaysWhenTheCommandFails() {
        open(ApexDeviceDetailActivity.class, 1102);
        offline(() -> {
            assertNotNull(lockSwitch());
        });
        // Back online, the same switch succeeds without a toast and the status becomes 1.
        assertNull(lockSwitch());
        assertEquals(1, status(1102));
        offline(() -> {
            assertNotNull(lockSwitch()); // the sheet is gone when the failure arrives
        });
        backend.reset(); // the token is no longer known
        assertEquals("Something Wrong", lockSwitch());
    }

    @Test
    public void zteMessageRemindersContactAndCustomer() {
        open(ZteDeviceDetailActivity.class, 1201);
        Fragment msgSheet = sheet(R.id.msg);
        View msg = msgSheet.getView();
        waitFor(() -> msg.findViewById(R.id.progressBar18).getVisibility() == View.GONE);
        ((TextView) msg.findViewById(R.id.message)).setText("Pay today");
        offline(() -> { // a network failure hides the spinner and says so
            ShadowToast.reset();
            msg.findViewById(R.id.update).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && msg.findViewById(R.id.progressBar18).getVisibility() == View.GONE);
        });
        msg.findViewById(R.id.update).performClick();
        ((DialogFragment) msgSheet).dismiss(); // closed before the reply arrives
        screen.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> backend.device(1201).has("setting")
                && "Pay today".equals(backend.device(1201).getAsJsonObject("setting").get("diplay_msg").getAsString()));

        // Without the checkbox a "reminder" command is sent; with it a "message" command.
        sheet(R.id.sendReminder).getView().findViewById(R.id.update).performClick();
        waitFor(() -> "reminder".equals(lastCommand(1201)));
        View custom = sheet(R.id.sendReminder).getView();
        custom.findViewById(R.id.checkbox).performClick();
        ((TextView) custom.findViewById(R.id.title)).setText("EMI due");
        ((TextView) custom.findViewById(R.id.body)).setText("Please pay");
        custom.findViewById(R.id.update).performClick();
        waitFor(() -> "message".equals(lastCommand(1201)));

        View contact = sheet(R.id.connect).getView();
        contact.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9876500055"), dial.getData());
        contact.findViewById(R.id.msg).performClick();
        assertEquals("sms:9876500055", shadowOf(screen).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.whatsapp).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("http://api.whatsapp.com/send?phone=9876500055"));

        View cx = sheet(R.id.cxDetails).getView();
        waitFor(() -> cx.findViewById(R.id.progressBar60).getVisibility() == View.GONE);
        String shown = texts(cx);
        // The amount is shown in rupees with grouping and two decimals.
        assertTrue(shown, shown.contains("Pooja Singh") && shown.contains("9876500055") && shown.contains("₹6,000.00"));
    }

    @Test
    public void zteCustomMessageThatFailsHidesTheProgressAndSaysWhy() {
        open(ZteDeviceDetailActivity.class, 1201);
        View progress = screen.findViewById(R.id.progressBar13);
        offline(() -> {
            customMessage();
            // Offline, the screen's text says "Failed to connect" and the spinner goes.
            waitFor(() -> progress.getVisibility() == View.GONE && texts(screen.getWindow().getDecorView()).contains("Failed to connect"));
        });
        backend.reset(); // the session ends: the server refuses
        customMessage();
        waitFor(() -> progress.getVisibility() == View.GONE && texts(screen.getWindow().getDecorView()).contains("Unauthenticated"));
    }

    @Test
    public void zteCustomerSheetClosedBeforeItsAnswerOrFailureAndOneRefusedSaysWhy() {
        open(ZteDeviceDetailActivity.class, 1201);
        // Closed once while online and once while offline: neither answer may reach the closed
        // sheet.
        customerSheetClosedAtOnce();
        offline(() -> {
            customerSheetClosedAtOnce();
        });
        backend.reset(); // the session ends: the server refuses
        View cx = sheet(R.id.cxDetails).getView();
        waitFor(() -> cx.findViewById(R.id.progressBar60).getVisibility() == View.GONE);
        // A refused request shows the server's message as a toast.
        assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zteEmiDetailsListTheScheduleAndPayTheNextInstalment() {
        open(ZteDeviceDetailActivity.class, 1201);
        View emi = sheet(R.id.emiDetails).getView();
        RecyclerView rows = emi.findViewById(R.id.recyclerView);
        // 10 instalments: 7 paid and 3 remaining; row 7, the first unpaid one, offers "Pay EMI".
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 10);
        assertEquals("7", ((TextView) emi.findViewById(R.id.pEmi)).getText().toString());
        assertEquals("3", ((TextView) emi.findViewById(R.id.rEmi)).getText().toString());
        assertEquals("Pay EMI", ((TextView) rows.getChildAt(7).findViewById(R.id.status)).getText().toString());

        emi.findViewById(R.id.payEmiButton).performClick();
        // Paying asks about the next instalment of ₹500.00; remaining goes from 3 to 2, and row 7
        // becomes complete, status 1 in the backend.
        assertTrue(confirm().contains("₹500.00"));
        waitFor(() -> ((TextView) emi.findViewById(R.id.rEmi)).getText().toString().equals("2"));
        assertEquals("Complete", ((TextView) rows.getChildAt(7).findViewById(R.id.status)).getText().toString());
        assertEquals(1, backend.customerOfDevice(1201).getAsJsonArray("emis").get(7).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void zteAgreementShowsTheScheduleAndDownloadsAndSharesThePdf() throws Exception {
        open(ZteDeviceDetailActivity.class, 1201);
        screen.findViewById(R.id.agreement).performClick();
        AgreementActivity agreement = next(screen, AgreementActivity.class);
        waitFor(() -> agreement.findViewById(R.id.nestedScrollView2).getVisibility() == View.VISIBLE);
        // 100 ms more of looper time lets posted work finish before the texts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        String shown = texts(agreement.findViewById(R.id.layout));
        assertTrue(shown, shown.contains("Pooja Singh") && shown.contains("Ravi Mobile Store") && shown.contains("10 EMI's"));
        assertEquals(10, ((RecyclerView) agreement.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        agreement.findViewById(R.id.download).performClick();
        // The download is written to the app's external files directory.
        File pdf = new File(agreement.getExternalFilesDir(null), "2005a.pdf");
        // The file starts with the shadow's header followed by at least one page line.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-1.4\n% page "));
        agreement.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(agreement).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // Shared through the app's provider as a content URI, not as a file path.
        assertEquals("content://com.ralsarix.shield.provider/agreements/2005a.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void zteLocationRequestSaysWhetherGpsIsOnThenViewMap() throws Exception {
        open(ZteDeviceDetailActivity.class, 1201);
        screen.findViewById(R.id.locationRequest).performClick();
        // 4 s of looper time pass with no report from the phone, so GPS is reported disabled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        String off = confirm();
        assertTrue(off, off.contains("GPS is Disable") && off.contains("GPS is disabled, and you can't see"));

        // Reported under device 1201's first IMEI, as shown on its screen.
        phoneReports("359990050000066", 18.52, 73.85);
        open(ZteDeviceDetailActivity.class, 1201);
        screen.findViewById(R.id.locationRequest).performClick();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Connecting..."));
        assertEquals("location_request", lastCommand(1201));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        String on = confirm();
        assertTrue(on, on.contains("GPS is Enable") && on.contains("GPS is enabled, and you can see"));
        // The map shows the model and the position to 5 decimals: 18.52 gives 18.52000.
        assertEquals("G21 18.52000, 73.85000", map().getText().toString());
    }

    @Test
    public void zteRemoveIsRefusedWhileEmisAreDueElseRemoveThenDelete() {
        open(ZteDeviceDetailActivity.class, 1201);
        // Device 1201 still has EMIs due, so removal is refused and its status stays 0.
        screen.findViewById(R.id.removedDevice).performClick();
        confirm();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Something Wrong"));
        assertEquals(0, status(1201));

        open(ZteDeviceDetailActivity.class, 1202);
        screen.findViewById(R.id.removedDevice).performClick();
        confirm();
        // Removing 1202 reopens the screen with status 3; its button then deletes the device and
        // closes the screen.
        ZteDeviceDetailActivity removed = next(screen, ZteDeviceDetailActivity.class);
        assertEquals(3, status(1202));
        screen = removed;
        waitFor(() -> text(R.id.removedDevice).equals("Delete Device"));
        screen.findViewById(R.id.removedDevice).performClick();
        confirm();
        waitFor(() -> removed.isFinishing());
        assertNull(backend.device(1202));
    }

    @Test
    public void apexDetailsLockReminderContactAndLocationOfItsOwnDevice() throws Exception {
        open(ZteDeviceDetailActivity.class, 1201); // a ZTE screen seen before leaves its device in that screen's fields
        open(ApexDeviceDetailActivity.class, 1102);
        assertEquals("Hot 30", text(R.id.date));
        assertEquals("902311", text(R.id.unlockCode));
        ((CompoundButton) sheet(R.id.lockDevice).getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> status(1102) == 1 && text(R.id.lockDevice).equals("Lock"));
        ((CompoundButton) sheet(R.id.lockDevice).getView().findViewById(R.id.switch1)).performClick();
        waitFor(() -> status(1102) == 0);

        screen.findViewById(R.id.sendReminder).performClick();
        waitFor(() -> "reminder".equals(lastCommand(1102)));
        sheet(R.id.connect).getView().findViewById(R.id.call).performClick();
        assertEquals(Uri.parse("tel:9876500044"), shadowOf(screen).getNextStartedActivity().getData());

        phoneReports("355410040000055", 18.52, 73.85);
        // Device 1102's location sheet lists the position just reported under its IMEI.
        screen.findViewById(R.id.deviceLocation).performClick();
        TextView map = map();
        assertEquals("Hot 30 18.52000, 73.85000", map.getText().toString());
        ((View) map.getParent()).findViewById(R.id.switch3).performClick();
        // The live switch turns on the device's location service and the marker follows new
        // reports.
        waitFor(() -> backend.device(1102).get("location_service").getAsBoolean());
        phoneReports("355410040000055", 18.53, 73.86);
        waitFor(() -> map.getText().toString().equals("Hot 30 18.53000, 73.86000"));
        assertFalse(backend.device(1201).get("location_service").getAsBoolean()); // not the ZTE device seen before
    }

    @Test
    public void apexLiveModeStopsFollowingWhenOffOrClosedAndComesBackOnAfterRecreation() throws Exception {
        open(ApexDeviceDetailActivity.class, 1102);
        phoneReports("355410040000055", 18.52, 73.85);
        screen.findViewById(R.id.deviceLocation).performClick();
        TextView map = map();
        View live = ((View) map.getParent()).findViewById(R.id.switch3);
        live.performClick();
        live.performClick(); // off: the marker goes back to where the sheet opened and stays
        phoneReports("355410040000055", 18.53, 73.86);
        // 2.5 s of real time lets the new report arrive; the marker must not move.
        settle(2500);
        assertEquals("Hot 30 18.52000, 73.85000", map.getText().toString());

        live.performClick();
        controller.recreate(); // the switch comes back on before the map is ready
        screen = controller.get();
        TextView restored = map();
        phoneReports("355410040000055", 18.54, 73.87);
        waitFor(() -> restored.getText().toString().equals("Hot 30 18.54000, 73.87000"));
        ((View) restored.getParent()).findViewById(R.id.close).performClick();
        // After the sheet is closed, new reports no longer move the marker.
        phoneReports("355410040000055", 18.55, 73.88);
        settle(2500);
        assertEquals("Hot 30 18.54000, 73.87000", restored.getText().toString());
    }

    @Test
    public void apexFailuresHideTheSpinnerAndANewScreenShowsNoPositionOfTheDeviceBefore() throws Exception {
        open(ApexDeviceDetailActivity.class, 1102);
        phoneReports("355410040000055", 18.52, 73.85);
        screen.findViewById(R.id.deviceLocation).performClick();
        assertEquals("Hot 30 18.52000, 73.85000", map().getText().toString());

        offline(() -> {
            open(ApexDeviceDetailActivity.class, 1101); // its detail does not load
            View spinner = screen.findViewById(R.id.progressBar13);
            ShadowToast.reset();
            screen.findViewById(R.id.deviceLocation).performClick();
            // Without loaded details there is no position: a toast, and no sheet opens.
            assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
            for (int button : new int[]{R.id.sendReminder, R.id.fab2, R.id.removedDevice}) {
                ShadowToast.reset();
                screen.findViewById(button).performClick();
                // Removal asks for confirmation before its request goes out.
                if (button == R.id.removedDevice) confirm();
                waitFor(() -> spinner.getVisibility() == View.GONE && ShadowToast.getTextOfLatestToast() != null);
            }
        });
        View spinner = screen.findViewById(R.id.progressBar13);
        backend.reset(); // signed out: the refresh is refused
        screen.findViewById(R.id.fab2).performClick();
        waitFor(() -> spinner.getVisibility() == View.GONE && "Unauthenticated".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void apexRemoveAsksWithItsTextsIsRefusedWhileEmisAreDueElseRemoveThenDelete() {
        open(ApexDeviceDetailActivity.class, 1101);
        screen.findViewById(R.id.removedDevice).performClick();
        String asked = confirm();
        assertTrue(asked, asked.contains("Remove device") && asked.contains("Remove this device? It will no longer be managed."));
        // Device 1101 has EMIs due, so removal is refused with the server's reason and its status
        // stays 0.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("customer EMI not final"));
        assertEquals(0, status(1101));

        open(ApexDeviceDetailActivity.class, 1102);
        screen.findViewById(R.id.removedDevice).performClick();
        confirm();
        waitFor(() -> status(1102) == 3);

        // Opened again after removal (status 3), the button reads "Delete Device".
        ApexDeviceDetailActivity removed = open(ApexDeviceDetailActivity.class, 1102);
        assertEquals("Delete Device", text(R.id.removedDevice));
        screen.findViewById(R.id.removedDevice).performClick();
        assertTrue(confirm().contains("Remove this device? It will no longer be managed."));
        waitFor(() -> removed.isFinishing());
        assertNull(backend.device(1102));
        // Deleting the device also removes its customer.
        assertNull(backend.customerOfDevice(1102));
    }
}

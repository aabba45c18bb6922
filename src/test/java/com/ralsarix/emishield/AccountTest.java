package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ralsarix.emishield.fragment.profile.BankInfoFragment;
import com.ralsarix.emishield.fragment.profile.PasswordFragment;
import com.ralsarix.emishield.fragment.profile.PersonalInfoFragment;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

import backend.Backend;

/** Registration from sign-in, the profile tabs, the language setting and the app PIN. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs what the click posted (error texts, fragment changes), so
     * callers can assert right after.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(View root, int layoutId) {
        // String.valueOf turns no error into "null", so equals() in a waitFor never throws on a
        // field that is still clean.
        return String.valueOf(((TextInputLayout) root.findViewById(layoutId)).getError());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the named entry in a dropdown's list once the list has arrived. */
    private static void pick(View root, int id, String name) {
        // Idling after the tap lets the picked entry's listener run, such as loading the next
        // dropdown's list.
        tap(root, id, name);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same tap, leaving what it starts unanswered until the looper runs. */
    private static void tap(View root, int id, String name) {
        AutoCompleteTextView menu = root.findViewById(id);
        // The adapter is set only when the list has come back, so it is polled for.
        waitFor(() -> menu.getAdapter() != null);
        ListAdapter adapter = menu.getAdapter();
        int position = 0;
        // Matches the text the field would receive when the entry is picked. There is no bound: a
        // name that is not listed runs position past the adapter's count.
        while (!((Filterable) adapter).getFilter().convertResultToString(adapter.getItem(position)).equals(name)) {
            position++;
        }
        // The popup's ListView exists only once the dropdown is shown, so this has to come before
        // reading it.
        menu.showDropDown();
        // mPopup is a private field of AutoCompleteTextView, reached by reflection, so this
        // depends on the framework's internals.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(menu, "mPopup")).getListView();
        // The row view comes from the same adapter, so the click reaches the field's item listener
        // as a real tap would.
        list.performItemClick(adapter.getView(position, null, list), position, position);
    }

    private static String userDetail(String key) {
        // Null when the app has not stored the key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The home graph in a navigation host of its own, started at one destination (not the dashboard). */
    private static NavHostFragment open(int destination) {
        return (NavHostFragment) destination(destination).getParentFragment();
    }

    /** Opens the profile over the settings, so that Back leaves it as in the app. */
    private static void toProfile(NavHostFragment host) {
        // Idle so the profile fragment is created and becomes the primary navigation fragment
        // before tabs are read.
        host.getNavController().navigate(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(NavHostFragment host) {
        // The primary navigation fragment is the destination currently on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Selects a profile tab and returns the view of the page it shows. */
    private static View tab(NavHostFragment host, int index, Class<? extends Fragment> page) {
        Fragment profile = shown(host);
        ((TabLayout) profile.requireView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        // A one-slot array, because the lambda cannot assign a local.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // Advancing the clock lets the page switch finish its scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : profile.getChildFragmentManager().getFragments()) {
                // Neighbouring pages can already exist off screen, so only a page whose view is
                // shown counts.
                if (page.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    @Test
    public void createAccountRegistersAPendingAccountUnderTheReferrer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.findViewById(android.R.id.content);
        click(root, R.id.createAccount);
        click(root, R.id.createNext);
        // An empty first form flags name and password together.
        assertEquals(login.getString(R.string.nameValidation), error(root, R.id.nameLayout));
        assertEquals("Enter your password", error(root, R.id.accountPasswordLayout));
        type(root, R.id.name, "Sita Rao");
        type(root, R.id.accountEmail, "sita@example.com");
        type(root, R.id.mobile, "9000000010");
        type(root, R.id.accountPassword, "sita123");
        click(root, R.id.createNext);

        // The step pages show in registerContainer only once the first form passes.
        View steps = login.findViewById(R.id.registerContainer);
        assertTrue(steps.isShown());
        click(steps, R.id.next);
        assertEquals(login.getString(R.string.businessValidation), error(steps, R.id.businessLayout));
        type(steps, R.id.business_name, "Sita Mobiles");
        type(steps, R.id.referral, "nobody@example.com");
        click(steps, R.id.next);
        // The referral is checked by the server, so the error arrives later.
        waitFor(() -> error(steps, R.id.referralLayout).equals("No account with this email"));
        type(steps, R.id.referral, DISTRIBUTOR);
        click(steps, R.id.next);

        // Step two is on screen when country exists and referral is gone.
        waitFor(() -> steps.findViewById(R.id.country) != null && steps.findViewById(R.id.referral) == null);
        click(steps, R.id.next);
        assertEquals("Please enter your address!", error(steps, R.id.addressLayout));
        type(steps, R.id.address, "7 Lake Road");
        // Text typed into the field without picking from the list is not accepted as a country.
        type(steps, R.id.country, "India"); // typed, not picked from the list
        click(steps, R.id.next);
        assertEquals("Please select your country!", error(steps, R.id.countryLayout));
        tap(steps, R.id.country, "India");
        steps.findViewById(R.id.back_arrow).performClick(); // back before the state list arrives
        // Makes step one the shown page at once, so the fields typed next belong to it and not to
        // step two.
        login.getSupportFragmentManager().findFragmentById(R.id.registerContainer).getChildFragmentManager().executePendingTransactions();
        type(steps, R.id.business_name, "Sita Mobiles");
        type(steps, R.id.referral, DISTRIBUTOR);
        click(steps, R.id.next);
        waitFor(() -> steps.findViewById(R.id.country) != null && steps.findViewById(R.id.referral) == null);
        type(steps, R.id.address, "7 Lake Road");
        pick(steps, R.id.country, "India");
        pick(steps, R.id.state, "Maharashtra");
        type(steps, R.id.city, "Mumbai");
        click(steps, R.id.next);
        // A city typed rather than picked is refused like the country was.
        assertEquals("Please select your city country!", error(steps, R.id.cityLayout));
        pick(steps, R.id.city, "Mumbai");
        click(steps, R.id.next);

        // Finishing registration hands over to SplashActivity.
        SplashActivity splash = next(login, SplashActivity.class);
        waitFor(() -> splash.findViewById(R.id.tryAgain) != null);
        assertTrue(texts(splash.findViewById(R.id.splashContainer)).contains(DISTRIBUTOR));
        JsonObject user = backend.user("sita@example.com");
        assertEquals(2, user.get("is_active").getAsInt());
        assertEquals(DISTRIBUTOR, user.get("reff_id").getAsString());
        assertEquals("Sita Mobiles", user.get("shop_name").getAsString());
        assertEquals("9000000010", user.get("mobile").getAsString());
        assertEquals("Mumbai", user.get("city").getAsString());
        // The step views are still attached, so Next sends the same form a second time.
        click(steps, R.id.next); // a second registration is refused, and says why
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileSavesPersonalAndBankDetails() {
        signIn(RETAILER, RETAILER_PASSWORD);
        NavHostFragment host = open(R.id.nav_setting);
        toProfile(host);
        View personal = tab(host, 0, PersonalInfoFragment.class);
        assertEquals("Ravi Kumar", text(personal, R.id.name));
        click(personal, R.id.edit);
        // An emptied name is refused locally, before any request.
        type(personal, R.id.name, "");
        click(personal, R.id.update);
        assertEquals(host.getString(R.string.nameValidation), error(personal, R.id.nameLayout));
        type(personal, R.id.name, "Ravi K");
        offline(() -> { // a network failure hides the spinner and says so
            // Clearing earlier toasts stops an older message from ending the wait at once.
            ShadowToast.reset();
            click(personal, R.id.update);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !personal.findViewById(R.id.progressBar19).isShown());
        });
        backend.reset(); // so does a refusal (the session is gone)
        click(personal, R.id.update);
        waitFor(() -> "Unauthenticated".equals(ShadowToast.getTextOfLatestToast()) && !personal.findViewById(R.id.progressBar19).isShown());
        // The reset dropped the session, so the later steps need a fresh sign-in.
        signIn(RETAILER, RETAILER_PASSWORD);

        View bank = tab(host, 1, BankInfoFragment.class);
        click(bank, R.id.add);
        click(bank, R.id.update);
        assertEquals("please enter your payee name!", error(bank, R.id.deviceNameLayout));
        type(bank, R.id.deviceName, "Ravi Kumar");
        type(bank, R.id.accountType, "Current");
        type(bank, R.id.bankName, "State Bank");
        type(bank, R.id.accountNumber, "123456789012");
        type(bank, R.id.ifsc, "SBIN0000123");
        click(bank, R.id.update);
        // edit3 appears once the save has been answered.
        waitFor(() -> bank.findViewById(R.id.edit3).isShown());
        JsonObject saved = backend.user(RETAILER).getAsJsonObject("bank");
        assertEquals("State Bank", saved.get("bank_name").getAsString());
        assertEquals("SBIN0000123", saved.get("ifsc_code").getAsString());
        click(bank, R.id.edit3);
        // performClick without idling leaves the save unanswered when Back runs.
        bank.findViewById(R.id.update).performClick();
        host.getNavController().popBackStack(); // Back before the reply

        toProfile(host);
        View again = tab(host, 0, PersonalInfoFragment.class);
        click(again, R.id.edit);
        type(again, R.id.name, "Ravi K");
        type(again, R.id.business, "Ravi Phones");
        again.findViewById(R.id.update).performClick();
        host.getNavController().popBackStack(); // the reply after Back is still kept
        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ravi K", backend.user(RETAILER).get("name").getAsString());
        assertEquals("Ravi Phones", backend.user(RETAILER).get("shop_name").getAsString());
        // The new shop name is also written to the local userDetail preferences.
        assertEquals("Ravi Phones", userDetail("shopName"));
    }

    @Test
    public void passwordChangeChecksTheFormAndTheOldPasswordThenSignsInWithTheNewOne() {
        signIn(RETAILER, RETAILER_PASSWORD);
        NavHostFragment host = open(R.id.nav_setting);
        toProfile(host);
        View form = tab(host, 2, PasswordFragment.class);
        click(form, R.id.button);
        assertEquals(host.getString(R.string.oldPasswordValidation), error(form, R.id.oldPasswordLayout));
        type(form, R.id.oldPassword, "wrong-one");
        type(form, R.id.newPassword, "fresh123");
        type(form, R.id.cPassword, "fresh124");
        click(form, R.id.button);
        // The confirmation mismatch is caught before the old password is sent.
        assertEquals(host.getString(R.string.noMatch), error(form, R.id.cPasswordLayout));
        type(form, R.id.cPassword, "fresh123");
        click(form, R.id.button);
        // The wrong old password is reported from the server's answer, on the old-password field.
        waitFor(() -> error(form, R.id.oldPasswordLayout).equals(host.getString(R.string.wrongPassword)));
        form.findViewById(R.id.button).performClick();
        host.getNavController().popBackStack(); // Back before the reply

        toProfile(host);
        View again = tab(host, 2, PasswordFragment.class);
        type(again, R.id.oldPassword, RETAILER_PASSWORD);
        type(again, R.id.newPassword, "fresh123");
        type(again, R.id.cPassword, "fresh123");
        click(again, R.id.button);
        waitFor(() -> host.getString(R.string.update_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, signIn(RETAILER, "fresh123").getStatus());
    }

    @Test
    public void chosenLanguageIsStoredAndHomeRestartsShowingItsTexts() {
        signIn(RETAILER, RETAILER_PASSWORD);
        NavHostFragment host = open(R.id.nav_setting);
        // The language switch can change the JVM-wide default locale; restoring it keeps later
        // tests on the old one.
        Locale before = Locale.getDefault();
        try {
            click(shown(host).requireView(), R.id.language);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 1 is the entry stored as "hi".
            dialog.getListView().performItemClick(null, 1, 1);
            assertEquals("hi", userDetail("language"));
            Intent restart = shadowOf(host.requireActivity()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
            // A fresh HomeActivity built from the restart intent reads the stored language when it
            // starts.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
            assertEquals("hi", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
            NavigationView drawer = home.findViewById(R.id.nav_view);
            assertEquals("सेटिंग्स", drawer.getMenu().findItem(R.id.nav_setting).getTitle().toString());
            assertEquals("डैशबोर्ड", home.getSupportActionBar().getTitle().toString());
            waitFor(() -> texts(home.findViewById(R.id.nav_host_fragment_content_home)).contains("लाइसेंस कुंजियाँ"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void appPinIsEnteredTwiceAndSaved() {
        signIn(RETAILER, RETAILER_PASSWORD);
        NavHostFragment host = open(R.id.nav_setting);
        click(shown(host).requireView(), R.id.pin);
        assertEquals(R.id.lockFragment, host.getNavController().getCurrentDestination().getId());
        View lock = shown(host).requireView();
        // Submitting with empty boxes is refused before anything is compared.
        click(lock, R.id.button4);
        assertEquals("Enter all four digits", text(lock, R.id.textView25));
        // A mismatch starts over: 1234 then 1235 fails, and the following 1234, 1234 pair is
        // saved.
        for (String entry : new String[]{"1234", "1235", "1234", "1234"}) {
            type(lock, R.id.firstText, entry.substring(0, 1));
            type(lock, R.id.secondText, entry.substring(1, 2));
            type(lock, R.id.thirdText, entry.substring(2, 3));
            type(lock, R.id.fourthText, entry.substring(3));
            click(lock, R.id.button4);
            if (entry.equals("1235")) {
                waitFor(() -> text(lock, R.id.textView25).equals("PIN does not match"));
            }
        }
        waitFor(() -> "PIN saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", backend.user(RETAILER).get("pin").getAsString());
        // Saving returns to the settings destination.
        assertEquals(R.id.nav_setting, host.getNavController().getCurrentDestination().getId());
    }
}

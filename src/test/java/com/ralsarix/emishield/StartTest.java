package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The start: splash, sign-in and the routes for pending and blocked accounts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    private LoginActivity openLogin() {
        // The splash starts sign-in when no account is stored.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, LoginActivity.class);
    }

    private void type(LoginActivity login, String email, String password) {
        ((android.widget.EditText) login.findViewById(R.id.email)).setText(email);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity login = openLogin();
        // Both fields are checked on the click itself, so both errors show at once with no wait.
        type(login, "", "");
        assertEquals("Enter your email", ((TextInputLayout) login.findViewById(R.id.emailLayout)).getError());
        assertEquals("Enter your password", ((TextInputLayout) login.findViewById(R.id.passwordLayout)).getError());
    }

    @Test
    public void wrongPasswordStaysOnSignIn() {
        LoginActivity login = openLogin();
        type(login, RETAILER, "wrong");
        TextInputLayout layout = login.findViewById(R.id.passwordLayout);
        // The error comes with the server's answer, hence the wait.
        waitFor(() -> layout.getError() != null);
        assertFalse(login.isFinishing());
        // A refused sign-in stores no signed-in flag.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getBoolean("isLogin", false));
    }

    @Test
    public void pendingAccountShowsTheReviewScreenTryAgainGoesThroughSplashAndLogoutSignsOut() throws Exception {
        // Registers a new account under the distributor; it is not yet approved when it signs in
        // below.
        RetrofitClint.getInstance().getApi().register("New Shop", "new@example.com", null, "secret1",
                DISTRIBUTOR, "New Shop", "1 Road", "9000000009", 1, 11, 111, null).execute();
        LoginActivity login = openLogin();
        type(login, "new@example.com", "secret1");
        // Sign-in sends the account back through the splash, which shows the review screen.
        SplashActivity splash = next(login, SplashActivity.class);
        waitFor(() -> splash.findViewById(R.id.tryAgain) != null);
        // The review screen names the distributor the account was registered under.
        assertTrue(texts(splash.findViewById(R.id.splashContainer)).contains(DISTRIBUTOR));
        splash.findViewById(R.id.tryAgain).performClick();
        SplashActivity again = next(splash, SplashActivity.class);
        waitFor(() -> again.findViewById(R.id.logout) != null);
        again.findViewById(R.id.logout).performClick();
        // Logout clears the stored account: a fresh splash goes straight to sign-in.
        next(again, LoginActivity.class);
        // The next start opens sign-in, not the review screen.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void blockedAccountShowsTheBlockedScreenAndLogoutOpensSignIn() throws Exception {
        String distributor = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD).getToken();
        // The status is changed with the distributor's own token; the retailer signed in
        // afterwards gets the blocked screen.
        RetrofitClint.getInstance().getApi().changeStatus("Bearer " + distributor, 2).execute();
        signIn(RETAILER, RETAILER_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.logout2) != null);
        splash.findViewById(R.id.logout2).performClick();
        next(splash, LoginActivity.class);
    }

    @Test
    public void unreachableBackendShowsNoConnectionAndRetryGoesThroughSplash() {
        signIn(RETAILER, RETAILER_PASSWORD);
        // With the port closed the splash cannot reach the backend and shows the retry button.
        offline(() -> {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.findViewById(R.id.retry) != null);
            splash.findViewById(R.id.retry).performClick();
            next(splash, SplashActivity.class);
        });
    }
}

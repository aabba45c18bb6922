package com.ralsarix.emishield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.User;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with email and password. On success the account is stored in "userDetail" and Splash
 * routes it by role and account state. "Create account" collects name, email, mobile and password,
 * then shows the registration steps (register_navigation) in this screen.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputLayout emailLayout, passwordLayout;
    private TextInputEditText email, password;
    private ProgressBar progressBar;
    private View signInPart, createPart, registerPart;
    private TextInputLayout nameLayout, accountEmailLayout, mobileLayout, accountPasswordLayout;
    private TextInputEditText name, accountEmail, mobile, accountPassword;
    /**
     * Back goes from the registration steps to the create-account form, and from there to sign-in.
     */
    private final OnBackPressedCallback back = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // From the create-account form this returns to sign-in.
            show(registerPart.getVisibility() == View.VISIBLE ? createPart : signInPart);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the registration graph's host registers its own, so that one goes first.
        getOnBackPressedDispatcher().addCallback(back);
        setContentView(R.layout.activity_login);
        // Reaching sign-in counts as signed out, whichever screen led here.
        getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putBoolean("isLogin", false).apply();
        emailLayout = findViewById(R.id.emailLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressBar);
        MaterialButton login = findViewById(R.id.login);
        login.setOnClickListener(v -> login());

        signInPart = findViewById(R.id.signInPart);
        createPart = findViewById(R.id.createPart);
        registerPart = findViewById(R.id.registerContainer);
        nameLayout = findViewById(R.id.nameLayout);
        accountEmailLayout = findViewById(R.id.accountEmailLayout);
        mobileLayout = findViewById(R.id.mobileLayout);
        accountPasswordLayout = findViewById(R.id.accountPasswordLayout);
        name = findViewById(R.id.name);
        accountEmail = findViewById(R.id.accountEmail);
        mobile = findViewById(R.id.mobile);
        accountPassword = findViewById(R.id.accountPassword);
        findViewById(R.id.createAccount).setOnClickListener(v -> show(createPart));
        findViewById(R.id.createNext).setOnClickListener(v -> createAccount());
    }

    /**
     * Exactly one part is visible at a time. Any other view hides all three and enables Back.
     */
    private void show(View part) {
        signInPart.setVisibility(part == signInPart ? View.VISIBLE : View.GONE);
        createPart.setVisibility(part == createPart ? View.VISIBLE : View.GONE);
        registerPart.setVisibility(part == registerPart ? View.VISIBLE : View.GONE);
        back.setEnabled(part != signInPart);
    }

    /**
     * Keeps the new account's name, email, mobile and password in "userDetail", where the address
     * step reads them for register, and opens the business step.
     */
    private void createAccount() {
        // Name, email and mobile are trimmed. The password is kept as typed, so its spaces count.
        String str_name = Objects.requireNonNull(name.getText()).toString().trim();
        String str_email = Objects.requireNonNull(accountEmail.getText()).toString().trim();
        String str_mobile = Objects.requireNonNull(mobile.getText()).toString().trim();
        String str_password = Objects.requireNonNull(accountPassword.getText()).toString();
        // Each error is set or cleared on every tap, so a corrected field loses its old message.
        nameLayout.setError(str_name.isEmpty() ? getString(R.string.nameValidation) : null);
        accountEmailLayout.setError(str_email.isEmpty() ? "Enter your email" : null);
        mobileLayout.setError(str_mobile.isEmpty() ? getString(R.string.mobileValidation) : null);
        accountPasswordLayout.setError(str_password.isEmpty() ? "Enter your password" : null);
        if (str_name.isEmpty() || str_email.isEmpty() || str_mobile.isEmpty() || str_password.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit();
        editor.putString("name", str_name);
        editor.putString("email", str_email);
        editor.putString("mobile", str_mobile);
        // These keys are the same ones saveUser later overwrites on sign-in.
        editor.putString("password", str_password);
        editor.apply();
        show(registerPart);
    }

    private void login() {
        String str_email = Objects.requireNonNull(email.getText()).toString().trim();
        String str_password = Objects.requireNonNull(password.getText()).toString();
        emailLayout.setError(str_email.isEmpty() ? "Enter your email" : null);
        passwordLayout.setError(str_password.isEmpty() ? "Enter your password" : null);
        if (str_email.isEmpty() || str_password.isEmpty()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().login(str_email, str_password);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Hidden before either outcome, so a second tap can start another request.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The typed password is stored, not one from the server. Splash signs in with
                    // it again on every launch.
                    saveUser(LoginActivity.this, response.body(), str_password);
                    startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                    finish();
                } else {
                    // A body without status 1 shows its own message. No body at all, as with an
                    // HTTP error, shows wrongPassword.
                    passwordLayout.setError(response.body() != null ? response.body().getMessage() : getString(R.string.wrongPassword));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the signed-in account under the keys the screens read, and its role for the session.
     */
    static void saveUser(Context context, Status status, String password) {
        User user = status.getUser();
        SharedPreferences.Editor editor = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit();
        editor.putString("token", status.getToken());
        editor.putString("id", String.valueOf(user.getId()));
        editor.putString("name", user.getName());
        editor.putString("email", user.getEmail());
        editor.putString("mobile", user.getMobile());
        editor.putString("address", user.getAddress());
        editor.putString("shopName", user.getShopName());
        editor.putString("reffId", user.getReffId());
        editor.putString("city", user.getCity());
        editor.putString("state", user.getState());
        editor.putString("country", user.getCountry());
        editor.putString("currencyId", user.getCurrencyId());
        editor.putString("googleId", user.getGoogleId());
        editor.putString("password", password);
        editor.putBoolean("isLogin", true);
        editor.apply();
        // A static, so it lasts only for the process. Splash's refresh sets it again after a
        // restart.
        AppConstant.USER_ROLE = user.getUserRole();
    }
}

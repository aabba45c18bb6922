package com.ralsarix.emishield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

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
 * routes it by role and account state.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputLayout emailLayout, passwordLayout;
    private TextInputEditText email, password;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailLayout = findViewById(R.id.emailLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressBar);
        MaterialButton login = findViewById(R.id.login);
        login.setOnClickListener(v -> login());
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
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    saveUser(LoginActivity.this, response.body(), str_password);
                    startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                    finish();
                } else {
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
        AppConstant.USER_ROLE = user.getUserRole();
    }
}

package com.ralsarix.emishield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.fragment.auth.BlockFragment;
import com.ralsarix.emishield.fragment.auth.PendingFragment;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.ActivityNoConnactionBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. A signed-in account is refreshed by signing in again with the stored email and
 * password, then routed by its state and role; otherwise the sign-in screen opens.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Sent here by registration: the new account waits for approval.
        if ("pending".equals(getIntent().getStringExtra("action"))) {
            show(new PendingFragment());
        } else if (!pref.getBoolean("isLogin", false)) {
            openLogin();
        } else {
            // Either value may be null if never stored; the login reply then decides.
            refresh(pref.getString("email", null), pref.getString("password", null));
        }
    }

    private void refresh(String email, String password) {
        Call<Status> call = RetrofitClint.getInstance().getApi().login(email, password);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status status = response.body();
                // A missing body or any status but 1 goes to sign-in, which clears isLogin.
                if (status == null || status.getStatus() != 1) {
                    openLogin();
                    return;
                }
                // Saved before routing, so the stored account and USER_ROLE match this reply in
                // every branch, pending and blocked included.
                LoginActivity.saveUser(SplashActivity.this, status, password);
                int isActive = status.getUser().getIsActive();
                // 2 means pending and 3 blocked; any other value is routed by role. Role 4 gets
                // the retailer home, and every other role gets DistributorActivity.
                if (isActive == 2) {
                    show(new PendingFragment());
                } else if (isActive == 3) {
                    show(new BlockFragment());
                } else if (status.getUser().getUserRole() == 4) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, DistributorActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // Reached only with no reply at all. Retry starts a new splash, so the whole check
                // runs again.
                ActivityNoConnactionBinding binding = ActivityNoConnactionBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                binding.retry.setOnClickListener(v -> {
                    startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                    finish();
                });
            }
        });
    }

    private void show(Fragment fragment) {
        // The pending and blocked screens live in this activity, which stays open.
        getSupportFragmentManager().beginTransaction().replace(R.id.splashContainer, fragment).commit();
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

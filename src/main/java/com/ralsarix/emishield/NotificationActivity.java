package com.ralsarix.emishield;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsarix.emishield.adapter.NotificationAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.databinding.ActivityNotificationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's notifications from get_notification; tapping an unread one marks it read (see
 * NotificationAdapter). Back returns to Home.
 */
public class NotificationActivity extends AppCompatActivity {

    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(view -> finish());
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        binding.progressBar21.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().get_notification(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Hidden for any reply, whatever its status.
                binding.progressBar21.setVisibility(View.GONE);
                // A missing body counts as status 0, so the && on the next line never calls
                // getNotifications on null.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // On any other status, or with no list, the screen stays empty without a message.
                if (status == 1 && response.body().getNotifications() != null) {
                    binding.recyclerView2.setAdapter(new NotificationAdapter(NotificationActivity.this, response.body().getNotifications()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                binding.progressBar21.setVisibility(View.GONE);
                Toast.makeText(NotificationActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

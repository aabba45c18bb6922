package com.ralsarix.emishield.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that sends a lock or unlock command through the server, then polls the device
 * state.
 */
public class LockSheet extends BottomSheetDialogFragment {
    private TextView cancel;
    private MaterialSwitch switchMaterial;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);


        bindView(view);

        return view;
    }

    private void bindView(View view) {

        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);

        switchControl();

    }

    private void switchControl() {

        // Status 0 shows the switch off and 1 shows it on. Any other value shows the cancel label
        // and leaves the switch at its layout default.
        if (DeviceDetailActivity.status == 0) {

            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(false);

        } else if (DeviceDetailActivity.status == 1) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(true);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        // The listener is attached after the initial setChecked, so restoring the state does not
        // send a command.
        switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isChecked is true if the switch is in the On position

            if (isChecked) {
                switchMaterial.setTextOn("Locked");
                lockDevice();

            } else {
                switchMaterial.setTextOn("Unlocked");
                unlockDevice();

            }
        });
    }

    private void lockDevice() {

        // Kept for the answer, which arrives after the sheet is closed.
        Context context = requireContext();
        // The sheet closes at once. Progress and results appear on DeviceDetailActivity, so the
        // callbacks must not touch this fragment's views.
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);

        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().lockDevice(token, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // A missing body counts as status 0, so it is reported as "Something Wrong".
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.sendLockedCommand));
                    // An accepted command is followed by polling, so the new device state shows
                    // up.
                    timer();
                    // "lastStatus" is stored as 0 after a lock and as 1 after an unlock.
                    savedLastStatus(0);
                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });


    }

    private void savedLastStatus(int status) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("lastStatus", status);
        editor.apply();
    }

    private void unlockDevice() {

        Context context = requireContext();
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);

        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().unlockDevice(token, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.sendUnlockCommand));
                    timer();
                    savedLastStatus(1);
                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Runs at once, then every 3000 ms, and cancels itself after the fifth run: calls at 0, 3, 6,
     * 9 and 12 s. It runs on the Timer's background thread, not the main thread.
     */
    private void timer() {
        Timer scheduler = new Timer();
        scheduler.schedule(new TimerTask() {

            int counter = 0;

            public void run() {


                DeviceDetailActivity.getData(DeviceDetailActivity.DeviceId);
                counter++;

                if (counter >= 5) {
                    scheduler.cancel();

                }
                Log.d("TIMER", counter + "");
            }
        }, 0, 3000);
    }



}

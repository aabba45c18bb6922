/*
 * Lets the user lock or unlock an Apex device from a single switch. The switch opens on the static
 * ApexDeviceDetailActivity.status: 0 leaves it unchecked, 1 checks it, and any other value shows
 * the cancel text. Toggling closes the sheet, shows the activity's progress bar and sends apexLock
 * or apexUnlock with the bearer token and the static DEVICE_TOKEN. An answer with status 1 posts a
 * snackbar, calls the activity's switchControl and stores the new status for the next sheet.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.emishield.ApexDeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceDetail;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApexLockSheet extends BottomSheetDialogFragment {
    private MaterialSwitch switchMaterial;
    private TextView cancel;
    /**
     * Read from userDetail in onCreateView, before bindView wires the switch whose requests use
     * it.
     */
    SharedPreferences pref;
    private String DEVICE_ID,imei;
    /**
     * This is the activity's progress bar, not one inside the sheet, so it can still be shown and
     * hidden after the sheet closes.
     */
    private ProgressBar progressBar;
    /**
     * Held so the callbacks can reach strings and the activity after the sheet is dismissed.
     */
    private Context context;
    ApexDeviceDetailActivity apexDeviceDetailActivity;

    public ApexLockSheet() {
    }

    /**
     * context and apexDeviceDetailActivity are both typed as the same activity; context is used
     * for strings and switchControl. The ids also go into the arguments, so a sheet the system
     * recreates reads them back in onCreate and takes the activity and its progress bar again.
     */
    public ApexLockSheet(String DEVICE_ID, ApexDeviceDetailActivity context , String imei, ProgressBar progressBar, ApexDeviceDetailActivity apexDeviceDetailActivity) {
        this.DEVICE_ID = DEVICE_ID;
        this.context = context;
        this.imei = imei;
        this.progressBar = progressBar;
        this.apexDeviceDetailActivity = apexDeviceDetailActivity;
        Bundle args = new Bundle();
        args.putString("device_id", DEVICE_ID);
        args.putString("imei", imei);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DEVICE_ID = requireArguments().getString("device_id");
        imei = requireArguments().getString("imei");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A sheet the system recreated takes the activity and its progress bar here, once the
        // activity has its layout.
        if (progressBar == null) {
            apexDeviceDetailActivity = (ApexDeviceDetailActivity) requireActivity();
            context = apexDeviceDetailActivity;
            progressBar = apexDeviceDetailActivity.findViewById(R.id.progressBar13);
        }
        View view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);

        switchControl();
    }

    /**
     * The switch is set before its listener exists, so showing the current state sends no command.
     * For example, a status of 1 just opens the switch checked.
     */
    private void switchControl() {
        if (ApexDeviceDetailActivity.status == 0) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(false);
        } else if (ApexDeviceDetailActivity.status == 1) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(true);
        } else {
            // For any status besides 0 and 1, the switch keeps the state from its layout, and
            // toggling it still sends a command.
            cancel.setVisibility(View.VISIBLE);
        }

        // Checked means lock, and unchecked means unlock.
        switchMaterial.setOnCheckedChangeListener((compoundButton, isChecked) -> {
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
        // The sheet closes before the request is sent. The callbacks use only the activity, its
        // progress bar and static fields, so they still run after dismissal.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);

        // Both calls identify the device by ApexDeviceDetailActivity.DEVICE_TOKEN, not by
        // DEVICE_ID or imei.
        Call<Status> call = RetrofitClint.getInstance().getApi().apexLock(token, ApexDeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // A missing body counts as status 0, so only an explicit 1 records the lock; any
                // other answer hides the progress bar and says so.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Only a body status of 1 counts. For example, status 0 or an HTTP error gives the
                // toast and leaves the stored status as it was.
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar(context.getString(R.string.sendLockedCommand));
                    ApexDeviceDetailActivity.switchControl(context, 1);
                    DeviceDetail deviceDetail = new DeviceDetail();
                    // Stored so the next sheet opens checked.
                    ApexDeviceDetailActivity.status = 1;
                    deviceDetail.setDeviceStatus(1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void unlockDevice() {
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer "+pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().apexUnlock(token, ApexDeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Same rule as lockDevice: a missing body reads as 0.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar(context.getString(R.string.sendUnlockCommand));
                    ApexDeviceDetailActivity.switchControl(context, 0);
                    DeviceDetail deviceDetail = new DeviceDetail();
                    // Stored so the next sheet opens unchecked.
                    ApexDeviceDetailActivity.status = 0;
                    deviceDetail.setDeviceStatus(0);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // A failure leaves the stored status and the activity's switch unchanged. Only the
                // progress bar and a toast react.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Shows a bottom sheet with one switch that sends a lock or unlock command for a single device.
 * The switch starts from ZteDeviceDetailActivity.status: 0 leaves it off, 1 turns it on, and any
 * other code shows the cancel text instead. Flipping it dismisses the sheet and sends lockPolicy
 * or unlockPolicy with the saved bearer token, the device id and the IMEI, while the detail
 * activity's progress bar is visible. On an accepted reply the activity shows a snackbar, updates
 * its own switch through a static call, and gets a new static status that the next sheet opens
 * with. Because the sheet is gone before the reply arrives, the callbacks use the activity context
 * and progress bar kept in fields.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceDetail;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteLockSheet extends BottomSheetDialogFragment {

    private String DEVICE_ID;
    private Context context;
    private ProgressBar progressBar;
    private String imei;
    private TextView cancel;
    private MaterialSwitch switchMaterial;
    private View view;
    SharedPreferences pref;
    ZteDeviceDetailActivity zteDeviceDetailActivity;

    /**
     * The framework calls this constructor when it recreates the sheet. The fields are then
     * refilled from the arguments in onCreate and from the activity in onCreateView.
     */
    public ZteLockSheet() {
    }

    /**
     * context and zteDeviceDetailActivity are both the detail activity. context is kept so
     * messages can still be shown after the sheet is gone. The ids also go into the arguments, so
     * a sheet the system recreates reads them back in onCreate and takes the activity and its
     * progress bar again.
     */
    public ZteLockSheet(String DEVICE_ID, ZteDeviceDetailActivity context, String imei, ProgressBar progressBar, ZteDeviceDetailActivity zteDeviceDetailActivity) {
        this.DEVICE_ID = DEVICE_ID;
        this.context = context;
        this.imei = imei;
        this.progressBar = progressBar;
        this.zteDeviceDetailActivity = zteDeviceDetailActivity;
        Bundle args = new Bundle();
        args.putString("device_id", DEVICE_ID);
        args.putString("imei", imei);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so the sheet must come from the
        // five-argument constructor or be given "device_id" and "imei" some other way.
        DEVICE_ID = requireArguments().getString("device_id");
        imei = requireArguments().getString("imei");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A sheet the system recreated takes the activity and its progress bar here, once the
        // activity has its layout.
        if (progressBar == null) {
            zteDeviceDetailActivity = (ZteDeviceDetailActivity) requireActivity();
            context = zteDeviceDetailActivity;
            // The progress bar belongs to the activity's layout, so it stays on screen after the
            // sheet is dismissed.
            progressBar = zteDeviceDetailActivity.findViewById(R.id.progressBar13);
        }
        view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        // The preferences are read here because lockDevice and unlockDevice need pref for the
        // token.
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);
        switchControl();
    }

    private void switchControl() {
        // The switch is set before its listener is attached, so showing the current state sends no
        // command.
        if (ZteDeviceDetailActivity.status == 0) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(false);
        } else if (ZteDeviceDetailActivity.status == 1) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(true);
        } else {
            // For any other status the cancel text is shown and the switch keeps its layout
            // default.
            cancel.setVisibility(View.VISIBLE);
        }
        // Each flip sends its command at once, with no confirmation step.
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
        // The sheet is dismissed before the request, so from here on only the kept context and the
        // activity's progress bar are used.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        // If no token was saved, the header becomes "Bearer null".
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .lockPolicy(token, DEVICE_ID, imei);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // Accepted on an HTTP success, or on a body with code 200 even when the HTTP code
                // is not a success. Any other answer hides the progress bar and says so.
                if (response.isSuccessful() || (response.body() != null && response.body().getCode() == 200)) {
                    progressBar.setVisibility(View.GONE);
                    // An accepted reply with no body (possible on HTTP success) only hides the
                    // progress bar, with no message and no state change.
                    if (response.body() != null) {
                        ZteDeviceDetailActivity.snakeBar(context.getString(R.string.sendLockedCommand));
                        // The activity's own switch is moved to locked (1) through its static
                        // helper.
                        ZteDeviceDetailActivity.switchControl(context, 1);
                        DeviceDetail deviceDetail = new DeviceDetail();
                        // The shared status becomes 1, so the next sheet opens with the switch on.
                        ZteDeviceDetailActivity.status = 1;
                        deviceDetail.setDeviceStatus(1);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                // Network failures hide the progress bar and show the exception message.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void unlockDevice() {
        // Mirrors lockDevice with the unlock endpoint and status 0.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .unlockPolicy(token, DEVICE_ID, imei);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // Accepted on the same terms as the lock command: HTTP success, or a body whose
                // code is 200.
                if (response.isSuccessful() || (response.body() != null && response.body().getCode() == 200)) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        ZteDeviceDetailActivity.snakeBar(context.getString(R.string.sendUnlockCommand));
                        // The activity's switch is moved to unlocked (0), and the shared status
                        // below becomes 0, so the next sheet opens with the switch off.
                        ZteDeviceDetailActivity.switchControl(context, 0);
                        DeviceDetail deviceDetail = new DeviceDetail();
                        ZteDeviceDetailActivity.status = 0;
                        deviceDetail.setDeviceStatus(0);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                // As for locking, a failure hides the progress bar and shows the exception
                // message.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

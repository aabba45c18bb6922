/*
 * Shows five device switches (callOption, fileTransfer, safeMode, mount, powerMenu) plus an
 * all-devices checkbox, loads their states from the server and sends them back. bindView looks up
 * the widgets, wires update and starts getSetting, whose reply fills the switches via
 * setDeviceSetting. Clicking update copies each control into a string field, "on" when checked or
 * null, and updateSetting sends them all at once. Loading and saving each have their own progress
 * bar. The static deviceId is also read by the other setting fragments when they save.
 */
package com.ralsarix.emishield.fragment.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceSetting;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockSettingFragment extends Fragment {

    SwitchMaterial callOption, fileTransfer, safeMode, mount, powerMenu;
    /**
     * Values sent to the server, each "on" or null; all six are rebuilt from the controls on every
     * update click, so no value carries over from an earlier click.
     */
    String all_device, call_option, file_transfer, safe_mode, mount_p, power_menu;
    ProgressBar progressBar;
    /**
     * progressBar1 tracks loading and progressBar tracks saving. Each is hidden when its own
     * reply arrives.
     */
    private ProgressBar progressBar1;
   /**
    * Static and shared: DisplayMessageFragment, FrpSettingFragment and SimLockFragment all send
    * this id when saving, so it must hold the current device's id before any update.
    */
   public  static String deviceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_setting, container, false);
        bindView(view);
        return view;
    }

    private void getSetting() {
        // Loading uses progressBar1, so a save started during a load keeps its own indicator and
        // neither request hides the other's bar.
        progressBar1.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // With no stored token, concatenation yields "Bearer null".
        String token = "Bearer " + login.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(token, DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The fragment may be detached by the time the reply arrives; getContext() would
                // then be null, so the reply is ignored.
                if (!isAdded()) return;
                // Only a non-null body with status 1 fills the switches; any other reply hides
                // progressBar1 and shows the server message or a fixed text.
                if (response.body() != null && response.body().getStatus() == 1)
                    setDeviceSetting(response.body().getDeviceSetting());
                else {
                    progressBar1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Settings not loaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar1.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindView(View view) {
        callOption = view.findViewById(R.id.callButton);
        fileTransfer = view.findViewById(R.id.wifi);
        safeMode = view.findViewById(R.id.safeMode);
        mount = view.findViewById(R.id.message_layout);
        powerMenu = view.findViewById(R.id.powerMenu);
        // Kept local; the click lambda below can capture it because it is never reassigned.
        MaterialCheckBox allDeice;

        allDeice = view.findViewById(R.id.allDevice);

        progressBar = view.findViewById(R.id.progressBar15);
        progressBar1 = view.findViewById(R.id.progressBar17);

        Button update = view.findViewById(R.id.update);
        // Every click sends a request; there is no validation on this screen.
        update.setOnClickListener(v -> {
            if (callOption.isChecked()) {
                call_option = "on";
            } else {
                call_option = null;
            }
            if (fileTransfer.isChecked()) {
                file_transfer = "on";
            } else {
                file_transfer = null;
            }
            if (safeMode.isChecked()) {
                safe_mode = "on";
            } else {
                safe_mode = null;
            }
            if (mount.isChecked()) {
                mount_p = "on";
            } else {
                mount_p = null;
            }
            if (powerMenu.isChecked()) {
                power_menu = "on";
            } else {
                power_menu = null;
            }
            if (allDeice.isChecked()) {
                all_device = "on";
            } else {
                all_device = null;
            }

            updateSetting();

        });

        //load setting
        getSetting();
    }

    private void updateSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + login.getString("token", null);
        // The flags go in this order: call, device id, file transfer, power menu, mount, safe
        // mode, all devices, then the device token; swapping two arguments would silently set the
        // wrong options.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_setting(token, call_option, deviceId, file_transfer, power_menu, mount_p, safe_mode, all_device, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Setting not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Each switch is on only when its value is exactly 1; 0 or any other value leaves it off.
     * safeMode follows the boot mode value, and the all-devices box is not touched.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar1.setVisibility(View.GONE);

        callOption.setChecked(deviceSetting.getCallOption() == 1);
        fileTransfer.setChecked(deviceSetting.getFileTransfer() == 1);
        mount.setChecked(deviceSetting.getpDrive() == 1);
        powerMenu.setChecked(deviceSetting.getPowerOption() == 1);
        safeMode.setChecked(deviceSetting.getBootMode() == 1);

    }


}

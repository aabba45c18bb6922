/*
 * Shows the account email and a reset-option switch for one device, loading the switch state from
 * the server and sending it back on update. bindView reads the email from the "userDetail"
 * preferences, wires the update button and starts getSetting, whose reply reaches
 * setDeviceSetting. Clicking update turns the switch into reset_option, "on" or null, which
 * updateSetting sends with the device id and device token. A single progress bar shows during
 * either request.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceSetting;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrpSettingFragment extends Fragment {

    private SwitchMaterial resetOption;
    /**
     * The value sent for the switch; it is refreshed on each click before updateSetting reads it.
     */
    private String reset_option;
    private ProgressBar progressBar;

    public FrpSettingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frp_setting, container, false);
        bindView(view);
        return view;
    }

    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // If no token is stored, concatenation makes the header "Bearer null".
        String token = "Bearer " + login.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(token, DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Callbacks can arrive after the fragment is detached, when getContext() is null,
                // so the reply is dropped then.
                if (!isAdded()) return;
                // Success needs a non-null body with status 1; setDeviceSetting then hides the
                // progress bar. Any other reply shows the server's message, or a fixed text when
                // the body is missing.
                if (response.body() != null && response.body().getStatus() == 1)
                    setDeviceSetting(response.body().getDeviceSetting());
                else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Settings not loaded", Toast.LENGTH_SHORT).show();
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


    private void bindView(View view){


        SharedPreferences preferences = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        TextView textView;

        textView=view.findViewById(R.id.email);
        // Shows the email saved in preferences; when none is stored, null is passed and the
        // TextView shows nothing.
        textView.setText(preferences.getString("email",null));
        resetOption = view.findViewById(R.id.resetOption);
        progressBar = view.findViewById(R.id.progressBar16);

        Button update = view.findViewById(R.id.update);
        // There is no validation here, so every click sends a request with the switch state at
        // that moment.
        update.setOnClickListener(v -> {
            if (resetOption.isChecked()){
                reset_option = "on";
            }else {
                reset_option=null;
            }
            updateSetting();
        });


        //load setting
        getSetting();
    }

    /**
     * The progress bar hides when the reply arrives; a failure is shown in a toast.
     */
    private void updateSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + login.getString("token", null);
        // The device is named by the static LockSettingFragment.deviceId, not the
        // DeviceDetailActivity.DeviceId used for loading.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_frp(token,reset_option, LockSettingFragment.deviceId, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus()==1) {
                    progressBar.setVisibility(View.GONE);
                    // getString needs an attached fragment, which the isAdded check above ensures.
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
    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar.setVisibility(View.GONE);
        // Any nonzero reset option turns the switch on, so a value of 2 shows as on, the same as
        // 1.
        resetOption.setChecked(deviceSetting.getResetOption() !=0);
    }
}

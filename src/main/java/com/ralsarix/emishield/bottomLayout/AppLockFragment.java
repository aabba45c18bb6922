/*
 * Shows and edits three app lock switches for one device. Opening the sheet fetches the current
 * settings through get_app_lock for the static DeviceDetailActivity.DeviceId and checks each
 * switch whose value is 1. Update sends "on" for each checked switch and null for each unchecked
 * one through update_appLock, keyed by the static LockSettingFragment.deviceId. A reply with
 * status 1 brings a toast.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.fragment.setting.LockSettingFragment;
import com.ralsarix.emishield.model.DeviceSetting;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppLockFragment extends BottomSheetDialogFragment {
    private MaterialSwitch whatsapp,facebook,youtube;
    private ProgressBar progressBar;
    /**
     * Filled from the switches on each Update click, just before updateSetting reads them.
     */
    private String whats_app,str_youtube,str_facebook;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_lock, container, false);
        bindView(view);
        return view;

    }

    private void bindView(View view) {

        whatsapp = view.findViewById(R.id.whatsapp);
        facebook = view.findViewById(R.id.facebook);
        youtube = view.findViewById(R.id.youtube);
        progressBar = view.findViewById(R.id.progressBar30);
        Button update = view.findViewById(R.id.update);

        // The fetch is asynchronous, so if the user flips a switch before the answer arrives,
        // setDeviceSetting overwrites it.
        getSetting();
        update.setOnClickListener(view1 -> {
            // Example: with just whatsapp checked, update_appLock gets "on", null, null, since the
            // arguments go whats_app, youtube, facebook.
            whats_app = whatsapp.isChecked() ? "on" : null;
            str_youtube = youtube.isChecked() ? "on" : null;
            str_facebook = facebook.isChecked() ? "on" : null;
            updateSetting();

        });

    }

    private void getSetting() {

        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer "+pref.getString("token",null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_app_lock(token ,DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Retrofit gives a null body for non-2xx answers. That reads as status 0 and
                // leaves the switches as laid out.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status==1){
                    setDeviceSetting(response.body().getDeviceSetting());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });

    }

    private void updateSetting() {

        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer "+pref.getString("token",null);
        Call<Status> call = RetrofitClint.getInstance().getApi().update_appLock(token ,whats_app,str_youtube,str_facebook, LockSettingFragment.deviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Same status rule as getSetting: only a status of 1 gives the settingUpdate
                // toast.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status==1){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });

    }

    /**
     * Hides the spinner shown by getSetting before applying the three values.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {

        progressBar.setVisibility(View.GONE);
        // A value of exactly 1 checks a switch, and 0 or any other number unchecks it.
        whatsapp.setChecked(deviceSetting.getWhatsapp() == 1);
        youtube.setChecked(deviceSetting.getYoutube() == 1);
        facebook.setChecked(deviceSetting.getFacebook() == 1);

    }

}

/*
 * Lets the user lock a device to a SIM number, with a choice between two modes shown as radio
 * buttons. bindView looks up the widgets, wires update to validate and starts getSetting, whose
 * reply fills the number, switch and radio buttons in setDeviceSetting. validate rejects an empty
 * number; otherwise it turns the switch into sim_lock, "on" or null, and calls updateSetting.
 * updateSetting also reads the number and turns the first radio button into 1 or 0. removeError
 * clears the empty-number error on any edit.
 */
package com.ralsarix.emishield.fragment.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceSetting;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimLockFragment extends Fragment {

    /**
     * Set only by validate, just before updateSetting reads it.
     */
    private String sim_lock;
    private SwitchMaterial simLock;
    private TextInputEditText number;
    private TextInputLayout numberLayout;
    private ProgressBar progressBar;
    /**
     * setDeviceSetting keeps exactly one of the two checked; only radioButton1's state is sent.
     */
    private MaterialRadioButton radioButton1, radioButton2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_lock, container, false);

        // bindView must come first, since removeError attaches to the number field that bindView
        // assigns.
        bindView(view);
        removeError();
        return view;
    }

    private void bindView(View view) {
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        simLock = view.findViewById(R.id.simLock);
        radioButton1=view.findViewById(R.id.radioButton);
        radioButton2=view.findViewById(R.id.radioButton2);
        number = view.findViewById(R.id.number);
        numberLayout = view.findViewById(R.id.number_layout);
        progressBar = view.findViewById(R.id.progressBar18);


        Button update = view.findViewById(R.id.update3);
        // Validation runs before any request, so an empty number is never sent.
        update.setOnClickListener(v -> validate());

        //load setting
        getSetting();

    }

    private void validate(){
        // requireNonNull throws on null text; empty text only shows an error on the layout and no
        // request is made.
        if (Objects.requireNonNull(number.getText()).toString().isEmpty()) {
            numberLayout.setErrorEnabled(true);
            numberLayout.setError(getString(R.string.enterSimNumber));
        } else {
            if (simLock.isChecked()) {
                sim_lock = "on";
            } else {
                sim_lock = null;
            }
            updateSetting();
        }
    }

    private void updateSetting() {

        String str_number = Objects.requireNonNull(number.getText()).toString();
        // The value is 1 when the first radio button is checked and 0 otherwise; for example, a
        // loaded sim option of 1 checks radioButton1, so saving without changes sends 1 back.
        int alwaysLock;
        if(radioButton1.isChecked()){
            alwaysLock=1;
        }else {
            alwaysLock=0;
        }

        // The progress bar hides when the reply arrives; a failure is shown in a toast.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // If no token is stored, concatenation makes the header "Bearer null".
        String token = "Bearer " + login.getString("token", null);
        // The device is named by the static LockSettingFragment.deviceId, while the load uses
        // DeviceDetailActivity.DeviceId.
        Call<Status> call = RetrofitClint.getInstance().getApi().sim_lock(token, sim_lock, LockSettingFragment.deviceId, str_number, alwaysLock, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The fragment may be detached when the reply arrives, and getString would then
                // throw, so the reply is ignored.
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

    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar.setVisibility(View.GONE);
        // With no registered number, the field is filled from DeviceDetailActivity.CX_MOBILE, so
        // the user can save that number as is; an empty string counts as a number and is shown
        // unchanged.
        if (deviceSetting.getRegisterNumber() == null) {
            number.setText(DeviceDetailActivity.CX_MOBILE);
        } else {
            number.setText(deviceSetting.getRegisterNumber());
        }
        // The switch is on only for a SIM lock value of exactly 1.
        simLock.setChecked(deviceSetting.getSimLock() == 1);
        // A sim option of 1 selects the first button and any other value selects the second; both
        // buttons are set each time, so exactly one stays checked.
        if(deviceSetting.getSimOption()==1){
            radioButton1.setChecked(true);
            radioButton2.setChecked(false);
        }else {
            radioButton1.setChecked(false);
            radioButton2.setChecked(true);
        }

    }

    /**
     * The progress bar hides when the reply arrives; a failure is shown in a toast.
     */
    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + login.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(token, DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Callbacks can arrive after the fragment is detached, when getContext() is null,
                // so nothing is touched then.
                if (!isAdded()) return;
                // Only a non-null body with status 1 fills the form, and setDeviceSetting hides
                // the progress bar; any other reply hides it here and shows the server message or
                // a fixed text.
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

    private void removeError(){
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This holds for any text, so every edit clears the error, even one that empties
                // the field; the next update click with empty text shows it again.
                if (editable.length() >= 0) {
                    numberLayout.setErrorEnabled(false);
                    numberLayout.setError(null);
                }

            }
        });
    }
}

/*
 * Lets the user view and change the message displayed on a device, along with a call-button flag
 * and an all-devices flag. onCreateView inflates the layout, and bindView looks up the widgets,
 * wires the default-message checkbox and the update button, then starts getSetting. The reply from
 * getSetting fills the switch and text through setDeviceSetting. On update, the switch and
 * checkbox states become "on" or null strings in the two flag fields, and updateSetting sends them
 * only if the message is not empty. One progress bar covers both the load and the save.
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

import com.google.android.material.checkbox.MaterialCheckBox;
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

public class DisplayMessageFragment extends Fragment {

    /**
     * Values sent to the server for the two flags: "on" when the matching control is checked, null
     * otherwise; both are set on each update click just before updateSetting reads them.
     */
    private String all_device, call_button;
    private MaterialCheckBox allDevice;
    private SwitchMaterial callButton;
    private ProgressBar progressBar;
    private TextInputEditText message;
    private TextInputLayout messageLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_message, container, false);
        // bindView must run before removeError, because removeError attaches to the message field
        // that bindView assigns; bindView also starts the settings request.
        bindView(view);
        removeError();
        return view;
    }
     /**
      * Clears the empty-message error, which the update button shows, as soon as the text changes.
      */
     private void removeError(){
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This test holds for any text, so every edit clears the error, even one that
                // empties the field; the error comes back only on the next update click with empty
                // text.
                if (editable.length() >= 0) {
                    messageLayout.setErrorEnabled(false);
                    messageLayout.setError(null);
                }

            }
        });
    }

    /**
     * Fetches the device's settings and fills the form. A failure hides the progress bar and is
     * shown in a toast.
     */
    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        // The token comes from the "userDetail" preferences; if no token is stored, string
        // concatenation makes the header "Bearer null".
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + login.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(token, DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Callbacks can arrive after the fragment is detached, when getContext() is null
                // and resources are unavailable, so nothing is touched then.
                if (!isAdded()) return;
                // Only a non-null body with status 1 counts as success, and setDeviceSetting then
                // hides the progress bar itself; otherwise the server's message is shown, or a
                // fixed text when there is no body.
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

    private void bindView(View view) {

        // Kept local: its state is never sent, it only fills or clears the message text.
        MaterialCheckBox defaultMessage;

        defaultMessage = view.findViewById(R.id.defaultMessage);
        callButton = view.findViewById(R.id.callButton);
        progressBar = view.findViewById(R.id.progressBar18);
        messageLayout = view.findViewById(R.id.message_layout);

        message = view.findViewById(R.id.message);
        allDevice = view.findViewById(R.id.allDevice);

        // Checking puts the default string in the field and drops focus; unchecking empties the
        // field and moves focus there for typing. Either change also fires the text watcher, which
        // clears any error.
        defaultMessage.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                message.setText(R.string.defaultMessage);
                message.clearFocus();
            } else {
                message.setText(null);
                message.requestFocus();
            }
        });

        Button update = view.findViewById(R.id.update);
        // The flags are read from the controls at click time, so the values sent match the screen;
        // with an empty message no request is made and the layout shows an error instead.
        update.setOnClickListener(v -> {
            if (callButton.isChecked()) {
                call_button = "on";
            } else {
                call_button = null;
            }
            if (allDevice.isChecked()) {
                all_device = "on";
            } else {
                all_device = null;
            }
            // requireNonNull throws if the field returns null text, rather than treating it as
            // empty.
            if (Objects.requireNonNull(message.getText()).toString().isEmpty()) {
                messageLayout.setErrorEnabled(true);
                messageLayout.setError(getString(R.string.typeDisplayMessage));
            } else {
                updateSetting();
            }

        });

        //load setting
        getSetting();
    }

    /**
     * Sends the message and flags. The progress bar hides when the reply arrives.
     */
    private void updateSetting() {
        // Read again here rather than passed in; the click handler has already checked it is not
        // empty.
        String msg = Objects.requireNonNull(message.getText()).toString();
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences login = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + login.getString("token", null);
        // The device is named by the static LockSettingFragment.deviceId plus
        // DeviceDetailActivity.DEVICE_TOKEN, while the load uses DeviceDetailActivity.DeviceId.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_ui(token, all_device, LockSettingFragment.deviceId, call_button, msg, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.update_setting, Toast.LENGTH_SHORT).show();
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
     * Only the call switch and the message are filled: a call option of exactly 1 turns the switch
     * on, and any other value leaves it off. The all-devices and default-message boxes keep their
     * current state.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar.setVisibility(View.GONE);
        callButton.setChecked(deviceSetting.getCallOption() == 1);
        message.setText(deviceSetting.getDiplayMsg());
    }
}

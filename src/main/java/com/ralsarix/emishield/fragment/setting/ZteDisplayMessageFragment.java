/*
 * Shows a bottom sheet that collects a display message and two on/off flags for one device, then
 * posts them to the server. onCreate reads the device id and device token from the arguments.
 * onCreateView inflates the layout, binds the views and starts loading the current setting. The
 * Update button validates the text and then calls updateSetting. Both requests go through the
 * shared Retrofit client with a bearer token read from the "userDetail" preferences, and each
 * reply hides the same progress bar.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceSetting;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import static java.util.Objects.requireNonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteDisplayMessageFragment extends BottomSheetDialogFragment {
    private TextInputEditText message;
    private MaterialCheckBox allDevice;
    private SwitchMaterial  callButton;
    private ProgressBar progressBar;
    private TextInputLayout messageLayout;
    private int device_id;
    /**
     * Set by the Update click just before updateSetting runs: "on" when the matching control is
     * checked, otherwise null, and sent as-is.
     */
    private String    call_button,all_device;
    private String DEVICE_TOKEN;

    /**
     * The fragment manager uses this no-argument form when it recreates the sheet. onCreate then
     * calls requireArguments, which throws IllegalStateException if no arguments were ever set.
     */
    public ZteDisplayMessageFragment() {
    }

    /**
     * The ids also go into the arguments, so a sheet the system recreates reads them back in
     * onCreate.
     */
    public ZteDisplayMessageFragment(int device_id, String DEVICE_TOKEN) {
        this.device_id = device_id;
        this.DEVICE_TOKEN = DEVICE_TOKEN;
        Bundle args = new Bundle();
        args.putInt("device_id", device_id);
        args.putString("token", DEVICE_TOKEN);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments instead of the fields keeps the ids after recreation, when
        // the two-argument constructor has not run. A missing "token" key yields null.
        device_id = requireArguments().getInt("device_id");
        DEVICE_TOKEN = requireArguments().getString("token");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_display_message,container,false);
        // Adjust-resize shrinks the window when the keyboard opens, which keeps the message field
        // visible. requireNonNull throws if the fragment is not showing as a dialog.
        requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindView(view);
        // Must come after bindView, which assigns message and messageLayout; called earlier, it
        // would hit null fields.
        removeError();
        return view;
    }
    private void removeError() {
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after each edit, and a length is never negative, so each edit clears the
                // error set by the Update handler, including an edit that empties the field.
                if (s.length() >= 0) {
                    messageLayout.setErrorEnabled(false);
                    messageLayout.setError(null);
                }
            }
        });
    }

    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        // The token stored under "token" in "userDetail" becomes the bearer header; if none is
        // stored, the header reads "Bearer null".
        SharedPreferences pref= requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String Auth="Bearer "+pref.getString("token", null);
        Call<Status> call= RetrofitClint.getInstance().getApi().get_setting(Auth,device_id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // A reply can arrive after the sheet is dismissed, so this returns before touching
                // a detached fragment. A null body counts as status 0 and takes the failure
                // branch, which shows "Settings not loaded".
                if (!isAdded()) return;
                int status=response.body() != null ?response.body().getStatus() : 0;
                // Only status 1 goes to setDeviceSetting, and that is where the progress bar is
                // hidden on success.
                if (status==1)
                    setDeviceSetting(response.body().getDeviceSetting());
                else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Settings not loaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void bindView(View view){
        MaterialCheckBox defaultMessage=view.findViewById(R.id.defaultMessage);
        callButton=view.findViewById(R.id.callButton);
        progressBar=view.findViewById(R.id.progressBar18);
        messageLayout=view.findViewById(R.id.message_layout);
        message=view.findViewById(R.id.message);
        allDevice=view.findViewById(R.id.allDevice);
        // Checking the box fills the field with the default text, which fires the watcher and
        // clears any error. Unchecking empties the field and moves focus back so the user can
        // type.
        defaultMessage.setOnCheckedChangeListener((compoundButton, isChecked) ->{
            if (isChecked){
            message.setText(R.string.defaultMessage);
            message.clearFocus();
            }
            else {
                message.setText(null);
                message.requestFocus();
            }
        });
        Button update=view.findViewById(R.id.update);
        update.setOnClickListener(v -> {
            // For example, with the call switch on and the all-device box off, call_button becomes
            // "on" and all_device becomes null before the request is built.
            if (callButton.isChecked())
                call_button="on";
            else call_button=null;
            if (allDevice.isChecked())
                all_device="on";
            else all_device=null;
            // An empty message only shows the error and sends nothing. Any non-empty text, even a
            // single space, goes on to updateSetting.
            if (requireNonNull(message.getText()).toString().isEmpty()){
                messageLayout.setErrorEnabled(true);
                messageLayout.setError(getString(R.string.typeDisplayMessage));
            }
            else updateSetting();
        });
        // Loading starts as soon as views are bound. The progress bar stays visible until the
        // reply arrives.
        getSetting();
    }


    private void updateSetting() {
        String displayMessage= requireNonNull(message.getText()).toString();
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref= requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Two tokens are sent: the user token from preferences goes in the Authorization header,
        // and DEVICE_TOKEN from the arguments goes as a request value.
        String Auth="Bearer "+pref.getString("token", null);
        // device_id is sent as its decimal text, so 42 becomes "42".
        Call<Status> call= RetrofitClint.getInstance().getApi().update_ui(Auth,all_device,
                String.valueOf(device_id),
                call_button,displayMessage,DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                if (!isAdded()) return;
                int status=response.body() != null ?response.body().getStatus() : 0;
                // Status 1 shows the confirmation toast; any other reply shows the failure.
                if (status==1){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(),getString(R.string.settingUpdate),Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Setting not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDeviceSetting(DeviceSetting deviceSetting) {
        // Ends the load started in getSetting by hiding its progress bar.
        progressBar.setVisibility(View.GONE);
    }
}

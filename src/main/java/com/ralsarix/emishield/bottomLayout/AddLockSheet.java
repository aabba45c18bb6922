/*
 * Lets the user set a device lock code, either a six-digit PIN or a 4 to 10 character password
 * that is not all digits, and sends it through ChangeLock with the device id, the IMEI and a
 * bearer token. The static ZteDeviceDetailActivity.unlockCode drives the form: it is the field's
 * placeholder, and on open it picks the PIN or password option. The radio group switches the input
 * type, hint and counter. The Add Lock button rejects empty text, applies the rules of the chosen
 * option and submits, and a reply with code 200 writes the new code back to unlockCode.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLockSheet extends BottomSheetDialogFragment {
    private TextInputLayout codeLayout;
    private TextInputEditText code;
    private MaterialRadioButton pin;
    private MaterialRadioButton password;
    private ProgressBar progressBar;
    MaterialButton enroll;
    private RadioGroup radioGroup;
    private  View v;
    private  String device_id,imei;
    private LinearLayout msgLayout;

    public AddLockSheet() {
    }

    /**
     * The ids also go into the arguments, so a sheet the system recreates reads them back in
     * onCreate.
     */
    public AddLockSheet(String device_id,String imei) {
        this.device_id = device_id;
        this.imei = imei;
        Bundle args = new Bundle();
        args.putString("device_id", device_id);
        args.putString("imei", imei);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_id = requireArguments().getString("device_id");
        imei = requireArguments().getString("imei");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ADJUST_RESIZE shrinks the dialog window above the keyboard so the field and button stay
        // visible. The dialog already exists when onCreateView runs.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.send_addlock_layout, container, false);
        bindView(view);
        Toast.makeText(getContext(), device_id, Toast.LENGTH_SHORT).show();
        cancelError();
        return view;
    }

    private void cancelError() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // A length is never negative, so every edit clears the error shown under the
                // field.
                if (editable.length() >= 0 ){
                    codeLayout.setErrorEnabled(false);
                    codeLayout.setError(null);
                }

            }
        });
    }


    private void bindView(View view) {
        requireContext().getSharedPreferences("enrollStatus", Context.MODE_PRIVATE);
        enroll = view.findViewById(R.id.update);
        pin = view.findViewById(R.id.radioButton7);
        password = view.findViewById(R.id.radioButton6);
        radioGroup = view.findViewById(R.id.radioGroup);
        progressBar = view.findViewById(R.id.progressBar2);
        codeLayout = view.findViewById(R.id.codeLayout);
        code = view.findViewById(R.id.code);


        // isCodeStringValid below calls value.matches, which throws on null, so unlockCode must be
        // set before this sheet opens.
        codeLayout.setPlaceholderText(ZteDeviceDetailActivity.unlockCode);
        code.requestFocus();
        code.setFocusable(true);


        enroll.setOnClickListener(v -> validate());


        // Registered before the setChecked calls below so the initial choice also sets the hint
        // and input type. For example, an unlockCode of "123456" checks Pin and gives a numeric
        // field with a counter.
        radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            MaterialRadioButton selectedRadioButton = view.findViewById(checkedId);
            String selectedText = selectedRadioButton.getText().toString();
            codeLayout.setHint("Type " + selectedText);

            // Compares the shown label, so the PIN button's text must read exactly Pin. Any other
            // label gets the password setup.
            if (selectedText.equals("Pin")){
                code.setInputType(InputType.TYPE_CLASS_NUMBER);
                codeLayout.setCounterEnabled(true);
            } else {
                // The password variation masks what is typed.
                code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                codeLayout.setCounterEnabled(false);

            }

        });

        if (isCodeStringValid(ZteDeviceDetailActivity.unlockCode)){
            pin.setChecked(true);
            password.setChecked(false);
        } else {
            pin.setChecked(false);
            password.setChecked(true);
        }

        // Empty text stops here with an error. Otherwise the checked option decides which rules
        // apply.
        enroll.setOnClickListener(v -> {
            if (Objects.requireNonNull(code.getText()).toString().isEmpty()){
                codeLayout.setError("Please enter your Code");
            } else {
                if (pin.isChecked()){
                    validatePin();
                } else {
                    validatePassword();
                }
            }
        });

    }

    /**
     * matches needs the whole string to fit, so "0042" gives true, while "", "12a" and "4 2" give
     * false.
     */
    public boolean isCodeStringValid(String value) {
        String pattern = "\\d+";
        return value.matches(pattern);
    }

    private void validatePassword() {
        String psw = code.getText().toString();
        // For example, "abc" fails on length, "123456" passes the length check but is all digits,
        // and "pass12" is sent.
        if (psw.length() < 4 || psw.length() > 10) {
            codeLayout.setError("Please enter your password between 4 to 10 characters");
        } else {
            if (isCodeStringValid(psw)) {
                codeLayout.setError("Please enter your password  contains at least one letter");

            } else {
                callChangePassword(psw);
            }
        }
    }

    /**
     * Serves both PIN and password. Clearing the text leaves room for the spinner, and disabling
     * the button blocks a second send.
     */
    private void callChangePassword(String psw) {
        enroll.setText(null);
        enroll.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // Kept for the answer, which may arrive after the sheet is closed.
        Context context = requireContext();
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token =  "Bearer "+pref.getString("token",null);

        Call<Status> call = RetrofitClint.getInstance().getApi().ChangeLock(token ,device_id,imei,psw);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");

                // The button comes back for any HTTP response; only a code of 200 updates the
                // stored unlock code, even when the sheet is already closed.
                if (isAdded()) hideKeyboard();
                enroll.setEnabled(true);
                // Retrofit gives a null body for a non-2xx answer, so only a parsed 200 reaches
                // the toast.
                if (response.body() != null && response.body().getCode() == 200){
                    Toast.makeText(context, "Password Change Successfully", Toast.LENGTH_SHORT).show();
                    // Later sheets then show the new code as the placeholder and preselect its
                    // type.
                    ZteDeviceDetailActivity.unlockCode = psw;
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");
                enroll.setEnabled(true);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the length is checked here: "12345" gets the error, and any six-character entry is
     * sent.
     */
    private void validatePin() {
        String pin = code.getText().toString();
        if (pin.length() != 6){
            codeLayout.setError("Please enter your 6-digit PIN");
        } else {
            callChangePassword(pin);
        }
    }

    /**
     * requireActivity throws once the sheet is detached, which is why the response callback checks
     * isAdded first.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    private void validate() {
        if (Objects.requireNonNull(code.getText()).toString().isEmpty()  ) {
            codeLayout.setError("Please enter code");
            codeLayout.setErrorEnabled(true);
        } else {
            hideKeyboard();
        }
    }

}

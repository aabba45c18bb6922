/*
 * Collects billing terms for a device (price, down payment, EMI amount and count, cycle type and
 * period, billing date, auto-lock) and hands them on through static fields of AppConstant.
 * onCreateView inflates the layout and calls bindView, which looks up the views and registers the
 * input listeners in setData. showData then fills the fields from AppConstant, and those fills run
 * through the listeners. removeError adds watchers that drop a field's error on any edit. When
 * AppConstant.DETAIL_ID is set, emiStatus asks the server for a status that can lock the auto-lock
 * and EMI inputs. The send button runs validate, which stops at the first bad field or else calls
 * saveData to copy the text into AppConstant and move to the document screen.
 */
package com.ralsarix.emishield.customer;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingFragment extends Fragment {
    private TextView imei, deviceName;
    public static String IMEI, DEVICE_NAME;
    public static int ID, DEVICE_ID;
    private TextInputLayout devicePriceLayout, downPaymentLayout, emiAmountLayout, totalEmiLayout, dateLayout;
    private TextInputEditText devicePrice, downPayment, emiAmount,
            totalEmi, emiPeriod, date;
    private RadioGroup emiType;
    private MaterialRadioButton week, day, month;
    private TextInputLayout emiPeriodLayout;
    private MaterialCheckBox checkBox;
    private LinearLayout layout;
    /**
     * Text of the EMI period field, starting at "1"; used in the cycle hint and parsed into
     * AppConstant.TERMS when the cycle type changes.
     */
    String period = "1";
    /**
     * Label of the checked cycle radio button; null until a button is checked, and the period hint
     * falls back to Months while it is null.
     */
    String selectedText;
    /**
     * Assigned at the end of setData; the date field's click lambda reads this field only when
     * clicked, by which time it has been set.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    LinearLayout dp;
    private TextView note;
    private ProgressBar progressBar;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindView must run before removeError because the watchers attach to views it looks up;
        // since the error watchers are added after showData has filled the fields, that initial
        // fill does not trigger them.
        View view = inflater.inflate(R.layout.fragment_billing, container, false);
        bindView(view);
        removeError();
        return view;
    }

    @SuppressLint({"UseRequireInsteadOfGet", "SetTextI18n"})
    private void removeError() {
        // Each watcher clears its field's error on the next text change; the length test holds for
        // every edit, so even emptying the field removes the error until validate runs again.
        devicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    devicePriceLayout.setErrorEnabled(false);
                    devicePrice.setError(null);
                }
            }
        });
        downPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    downPaymentLayout.setErrorEnabled(false);
                    downPaymentLayout.setError(null);
                }
            }
        });
        emiAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    emiAmountLayout.setErrorEnabled(false);
                    emiAmount.setError(null);
                }
            }
        });
        totalEmi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    totalEmiLayout.setErrorEnabled(false);
                    totalEmiLayout.setError(null);
                }
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    dateLayout.setErrorEnabled(false);
                    dateLayout.setError(null);
                }
            }
        });
    }

    @SuppressLint({"UseRequireInsteadOfGet", "SetTextI18n"})
    private void bindView(View view) {
        deviceName = view.findViewById(R.id.deviceName);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);
        week = view.findViewById(R.id.week);
        imei = view.findViewById(R.id.imei);
        note = view.findViewById(R.id.textView18);
        devicePrice = view.findViewById(R.id.devicePrice);
        devicePriceLayout = view.findViewById(R.id.devicePriceLayout);
        downPaymentLayout = view.findViewById(R.id.downPaymentLayout);
        downPayment = view.findViewById(R.id.downPayment);
        emiAmountLayout = view.findViewById(R.id.quantityLayout);
        emiAmount = view.findViewById(R.id.licenceQuantity);
        totalEmiLayout = view.findViewById(R.id.priceLayout);
        dp = view.findViewById(R.id.datePicker);
        totalEmi = view.findViewById(R.id.price);
        emiPeriodLayout = view.findViewById(R.id.emiPeriodLayout);
        dateLayout = view.findViewById(R.id.dateLayout);
        date = view.findViewById(R.id.date);
        emiPeriod = view.findViewById(R.id.emiPeriod);
        emiType = view.findViewById(R.id.emiType);
        progressBar = view.findViewById(R.id.progressBar10);
        checkBox = view.findViewById(R.id.checkBox3);
        layout = view.findViewById(R.id.layout);
        Button upload = view.findViewById(R.id.send);
        Button back = view.findViewById(R.id.back2);
        // Back returns to the personal-details screen without calling saveData, so only values the
        // listeners already wrote into AppConstant (cycle type, period, auto-lock) carry over.
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigate(R.id.action_billingFragment_to_customerPersonalFragment));
        upload.setOnClickListener(v -> validate());
        // setData must run before showData: it registers the checkbox, cycle-type and period
        // listeners, so when showData checks a radio button and sets the period text, those
        // listeners update selectedText, period, AppConstant.TYPE, TERMS and the hint.
        setData();
        showData();
        // The server status check runs only when a detail id is present; it is asynchronous, so
        // the fields stay editable until the response arrives.
        if (AppConstant.DETAIL_ID != null) {
            emiStatus();
        }
    }

    @SuppressLint({"UseRequireInsteadOfGet", "SetTextI18n"})
    private void showData() {
        devicePrice.setText(AppConstant.PRICE);
        downPayment.setText(AppConstant.DOWN_PAYMENT);
        emiAmount.setText(AppConstant.EMI_AMOUNT);
        totalEmi.setText(AppConstant.EMI_NUMBERS);
        // TERMS is written back as text; this fires the period watcher, which parses it again into
        // TERMS and period.
        emiPeriod.setText(AppConstant.TERMS + "");
        // A stored BILLING_DATE takes precedence over the DATE that saveData last stored.
        if (AppConstant.BILLING_DATE != null) {
            date.setText(AppConstant.BILLING_DATE);
        } else {
            date.setText(AppConstant.DATE);
        }
        // TYPE codes: 1 checks the month button, 2 the day button, and any other value, including
        // the 0 stored for Week, checks the week button.
        if (AppConstant.TYPE == 1) {
            month.setChecked(true);
        } else if (AppConstant.TYPE == 2) {
            day.setChecked(true);
        } else {
            week.setChecked(true);
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void setData() {
        // The checkbox state is set before its listener is registered below, so this initial state
        // does not change AUTO_LOCK; when auto-lock is off, the period and date section is hidden
        // here.
        if (AppConstant.AUTO_LOCK == 1) {
            checkBox.setChecked(true);
        } else {
            layout.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
        deviceName.setText(AppConstant.DEVICE_NAME);
        imei.setText(AppConstant.IMEI);
        // Toggling shows or hides the period and date section and records the choice in AUTO_LOCK
        // at once, without waiting for saveData.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            AppConstant.AUTO_LOCK = isChecked ? 1 : 0;
        });
        emiType.setOnCheckedChangeListener((group, checkedId) -> {
            // Resolves the checked button through its id, its index in the group and back to the
            // child, then maps its label to a code: Week 0, Day 2, Months 1. A label matching none
            // of these leaves TYPE as it was.
            int radioButtonID = emiType.getCheckedRadioButtonId();
            View radioButton = emiType.findViewById(radioButtonID);
            int idx = emiType.indexOfChild(radioButton);
            MaterialRadioButton r = (MaterialRadioButton) emiType.getChildAt(idx);
            selectedText = r.getText().toString();
            emiPeriodLayout.setHint("EMI Cycle Every " + period + " " + selectedText);
            if ("Week".equals(selectedText)) {
                AppConstant.TYPE = 0;
            } else if ("Day".equals(selectedText)) {
                AppConstant.TYPE = 2;
            } else if ("Months".equals(selectedText)) {
                AppConstant.TYPE = 1;
            }
            // Re-applies the current period to TERMS, so changing the type with period "3" keeps
            // TERMS at 3; an empty period leaves TERMS unchanged.
            if (!period.isEmpty()) {
                AppConstant.TERMS = Integer.parseInt(period);
            }


        });
        // Keeps period and TERMS in step with the period field. An empty field leaves TERMS unchanged
        // but still clears period. Before any radio button has been chosen, the hint falls back to
        // "Months".
        emiPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    AppConstant.TERMS = Integer.parseInt(s.toString());
                }
                period = s.toString();
                if (selectedText != null) {
                    emiPeriodLayout.setHint("EMI Cycle Every " + period + " " + selectedText);
                } else {
                    emiPeriodLayout.setHint("EMI Cycle Every " + period + " Months");
                }
            }
        });
        // With the cursor hidden and the key listener removed, the date field takes no typing and
        // changes only through the picker.
        date.setCursorVisible(false);
        date.setKeyListener(null);
        date.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // The picker opens on today's date, not on the date already in the field.
            final DatePickerDialog dialog = new DatePickerDialog(getContext(), android.R.style.Theme_Material_Dialog, dateSetListener, year, month, day);
            dialog.show();
            Calendar cal1 = Calendar.getInstance();
        });
        dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            String day, month;
            // DatePickerDialog months are zero-based, so one is added; monthOfYear 2 and
            // dayOfMonth 5 give "05-03-" followed by the year, in day-month-year order.
            monthOfYear = monthOfYear + 1;
            month = String.format("%02d", monthOfYear);
            day = String.format("%02d", dayOfMonth);
            date.setText(day + "-" + month + "-" + year);
        };
    }

    /**
     * Checks fields in a fixed order and reports only the first problem, on that field's layout.
     * Price and down payment must each lie in 10 to 200000, the EMI amount in 10 to 50000, and the
     * EMI count must be at most 24 (24 passes, 25 fails). Auto-lock fields are checked only after
     * all of these pass.
     */
    private void validate() {
        if (Objects.requireNonNull(devicePrice.getText()).toString().isEmpty()) {
            devicePriceLayout.setErrorEnabled(true);
            devicePriceLayout.setError("Enter device price!");
        } else if (validateAmount(Double.parseDouble(devicePrice.getText().toString()))) {
            devicePriceLayout.setErrorEnabled(true);
            devicePriceLayout.setError("Enter valid price!");
        } else if (Objects.requireNonNull(downPayment.getText()).toString().isEmpty()) {
            downPaymentLayout.setErrorEnabled(true);
            downPaymentLayout.setError("Enter down payment!");
        } else if (validateAmount(Double.parseDouble(downPayment.getText().toString()))) {
            downPaymentLayout.setErrorEnabled(true);
            downPaymentLayout.setError("Enter valid down payment!");
        } else if (Objects.requireNonNull(emiAmount.getText()).toString().isEmpty()) {
            emiAmountLayout.setErrorEnabled(true);
            emiAmountLayout.setError("Enter EMI amount!");
        } else if (validateEMiAmount(Double.parseDouble(emiAmount.getText().toString()))) {
            emiAmountLayout.setErrorEnabled(true);
            emiAmountLayout.setError("Enter EMI amount!");
        } else if (Objects.requireNonNull(totalEmi.getText()).toString().isEmpty()) {
            totalEmiLayout.setErrorEnabled(true);
            totalEmiLayout.setError("Enter total EMI!");
        } else if (Integer.parseInt(totalEmi.getText().toString()) > 24) {
            totalEmiLayout.setErrorEnabled(true);
            totalEmiLayout.setError("Enter total EMI under 24!");
        } else {
            // With auto-lock checked, the period and date are required, unless emiStatus has
            // disabled the checkbox after a status of 1, in which case saveData runs without
            // checking them.
            if (checkBox.isChecked()) {
                if (!checkBox.isEnabled()) {
                    saveData();
                } else if (Objects.requireNonNull(emiPeriod.getText()).toString().isEmpty()) {
                    emiPeriodLayout.setErrorEnabled(true);
                    emiPeriodLayout.setError("Enter EMI Period!");
                } else if (Objects.requireNonNull(date.getText()).toString().isEmpty()) {
                    dateLayout.setErrorEnabled(true);
                    dateLayout.setError("Enter Date!");
                } else {
                    saveData();
                }
            } else {
                // Without auto-lock, the period and date are not required.
                saveData();
            }
        }
    }

    /**
     * Copies the five text fields into AppConstant before navigating to the document screen; cycle
     * type, period and auto-lock are not copied here because the listeners already keep TYPE,
     * TERMS and AUTO_LOCK current.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void saveData() {
        progressBar.setVisibility(View.VISIBLE);
        AppConstant.PRICE = Objects.requireNonNull(devicePrice.getText()).toString();
        AppConstant.DOWN_PAYMENT = Objects.requireNonNull(downPayment.getText()).toString();
        AppConstant.EMI_AMOUNT = Objects.requireNonNull(emiAmount.getText()).toString();
        AppConstant.EMI_NUMBERS = Objects.requireNonNull(totalEmi.getText()).toString();
        AppConstant.DATE = Objects.requireNonNull(date.getText()).toString();
        Navigation.findNavController(requireView()).navigate(R.id.action_billingFragment_to_customerDocumentFragment);
    }

    /**
     * Shows a dialog explaining auto-lock, whose cancel button dismisses it.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    void autoLockDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_auto_mode_24)
                .setTitle("Auto Lock")
                .setMessage("If you want to auto lock and auto remind\u00a0the system, please select auto system. If you do not want an auto system, select a manual system.")
                .setNeutralButton("cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Enable", (dialogInterface, i) -> {

                })
                .show();
    }

    /**
     * Reads the token saved in the userDetail preferences and sends it as a Bearer header together
     * with DETAIL_ID.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void emiStatus() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String bearerToken = "Bearer " + token;
        Call<Status> call = RetrofitClint.getInstance().getApi().emiStatus(bearerToken, AppConstant.DETAIL_ID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A missing body counts as status 0, so the fields are left editable.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Status 1 forces AUTO_LOCK to 1, hides the period and date section, shows the
                // note and disables the checkbox and the EMI amount and count inputs; the disabled
                // checkbox is what makes validate skip the period and date checks.
                if (status == 1) {
                    AppConstant.AUTO_LOCK = 1;
                    layout.setVisibility(View.GONE);
                    note.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(false);
                    totalEmiLayout.setEnabled(false);
                    emiAmountLayout.setEnabled(false);
                } else {
                    // For any other status, the section follows the checkbox, the note is hidden
                    // and the inputs are enabled again.
                    layout.setVisibility(View.VISIBLE);
                    layout.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
                    note.setVisibility(View.GONE);
                    checkBox.setEnabled(true);
                    totalEmiLayout.setEnabled(true);
                    emiAmountLayout.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
            }
        });

    }

    /**
     * Returns true when the amount is out of range, so true means reject: 5 and 200001 return
     * true, while 10 and 200000 return false.
     */
    public boolean validateAmount(double amount) {
        return !(amount >= 10 && amount <= 200000);
    }

    /**
     * Same reject-on-true sense with a 50000 cap: 50000 passes, 50001 and 9 are rejected.
     */
    public boolean validateEMiAmount(double amount) {
        return !(amount >= 10 && amount <= 50000);
    }
}

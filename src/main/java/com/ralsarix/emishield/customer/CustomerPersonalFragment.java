/*
 * Edits a customer's name, mobile number and address, prefilled from AppConstant. The next button
 * validates name and mobile, then checkBox chooses one of two paths. When it is checked, the
 * address is required, and the three values are only stored in AppConstant before moving on to the
 * billing screen. When it is unchecked, they go to the customer-update API, and on a status of 1
 * the server's saved values replace those in AppConstant and the screen is popped. Watchers clear
 * each field's error as soon as its text changes.
 */
package com.ralsarix.emishield.customer;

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
import androidx.navigation.Navigation;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.UpdatedDetail;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerPersonalFragment extends Fragment {
    private TextInputEditText name;
    private TextInputEditText mobile;
    private TextInputEditText address;
    private TextInputLayout nameLayout;
    private TextInputLayout mobileLayout;
    private TextInputLayout addressLayout;
    private MaterialCheckBox checkBox;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_personal, container, false);

        bindView(view);

        // Must follow bindView, which assigns the fields that showValue fills.
        showValue();

        cancelError();
        return view;
    }

    private void showValue() {
        name.setText(AppConstant.CX_NAME);
        mobile.setText(AppConstant.CX_MOBILE);
        address.setText(AppConstant.CX_ADDRESS);
    }

    private void cancelError(){
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length is never negative, so any edit clears this field's error. The other two
                // watchers behave the same way.
                if (editable.length()>=0){
                    nameLayout.setErrorEnabled(false);
                    nameLayout.setError(null);
                }
            }
        });

        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>=0){
                    mobileLayout.setErrorEnabled(false);
                    mobileLayout.setError(null);
                }
            }
        });

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>=0){
                    addressLayout.setErrorEnabled(false);
                    addressLayout.setError(null);
                }
            }
        });
    }

    private void bindView(View view) {
        Button next=view.findViewById(R.id.next2);
        name=view.findViewById(R.id.name);
        nameLayout=view.findViewById(R.id.nameLayout);
        mobile=view.findViewById(R.id.mobile);
        mobileLayout=view.findViewById(R.id.country_layout);
        address=view.findViewById(R.id.address);
        addressLayout=view.findViewById(R.id.addressLayout);
        checkBox=view.findViewById(R.id.checkBox4);
        progressBar=view.findViewById(R.id.progressBar26);

        next.setOnClickListener(v -> {
            validate();
        });
    }

    /**
     * Checks run in order and stop at the first empty field, so at most one error shows at a time.
     * The address is required only on the checked path; the unchecked path sends it even when
     * empty.
     */
    private void validate(){
        if (Objects.requireNonNull(name.getText()).toString().isEmpty()){
            nameLayout.setError(getString(R.string.cxNameValidation));
            nameLayout.setErrorEnabled(true);
        }else
            if (Objects.requireNonNull(mobile.getText()).toString().isEmpty()){
            mobileLayout.setError(getString(R.string.cxMobileValidation));
            mobileLayout.setErrorEnabled(true);
        }else if (checkBox.isChecked()){
                if (Objects.requireNonNull(address.getText()).toString().isEmpty()){
                    addressLayout.setError("Please enter customer's address!");
                    addressLayout.setErrorEnabled(true);
                }else {
                    saveDetail();
                }
        }else {
            saveCustomer();
        }
    }

    /**
     * Sends the device id from AppConstant, the typed values and the bearer token from the
     * userDetail preferences. A missing token yields the header "Bearer null".
     */
    private void saveCustomer() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref=requireActivity().getSharedPreferences("userDetail",Context.MODE_PRIVATE);
        String token="Bearer "+pref.getString("token",null);
        String str_name=Objects.requireNonNull(name.getText()).toString();
        String str_mobile=Objects.requireNonNull(mobile.getText()).toString();
        String str_address=Objects.requireNonNull(address.getText()).toString();

        Call<Status> call= RetrofitClint
                .getInstance()
                .getApi()
                .updateCxDetail(token,
                        AppConstant.DEVICE_ID+"",
                        str_name,str_mobile,str_address);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A null body counts as status 0. Any status other than 1, or a failure, only
                // hides the spinner and shows no message.
                int status=response.body() !=null ? response.body().getStatus():0;
                if (status==1){
                    updateData(response.body().getUpdatedDetail());
                    Toast.makeText(getContext(),R.string.customerUpdated,Toast.LENGTH_SHORT).show();

                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Keeps only the three contact fields of the response; the pricing and document values in
     * AppConstant are left as they were.
     */
    private void updateData(UpdatedDetail updatedDetail) {
        AppConstant.CX_NAME=updatedDetail.getCxName();
        AppConstant.CX_MOBILE=updatedDetail.getCxMobile();
        AppConstant.CX_ADDRESS=updatedDetail.getCxAddress();
    }

    /**
     * Stores the typed values without any network call. The document screen's upload later reads
     * these same AppConstant fields and sends them with the rest.
     */
    private void saveDetail() {
        AppConstant.CX_NAME= Objects.requireNonNull(name.getText()).toString();
        AppConstant.CX_MOBILE=Objects.requireNonNull(mobile.getText()).toString();
        AppConstant.CX_ADDRESS=Objects.requireNonNull(address.getText()).toString();
        Navigation.findNavController(requireView()).navigate(R.id.action_customerPersonalFragment_to_billingFragment);
    }

}

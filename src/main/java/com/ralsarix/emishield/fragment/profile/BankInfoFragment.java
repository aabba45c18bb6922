/*
 * Lets the user enter payee and bank account details and send them to the server with the stored
 * bearer token. The form starts hidden until add reveals the scroll view and the form. Edit
 * reopens the form with its fields enabled, and cancel or a successful save hides it and disables
 * the fields again. The update button runs validate, which stops at the first empty field in form
 * order. Only when all five fields are filled does it call update, which posts the values through
 * RetrofitClint. Retrofit delivers the reply to the callback on the main thread, so the callback
 * can touch views directly.
 */
package com.ralsarix.emishield.fragment.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankInfoFragment extends Fragment {

    private FloatingActionButton edit;
    /**
     * Input fields in the order validate checks them; pName is bound to the deviceName view id.
     */
    private TextInputEditText  pName,accountType,bankName,accountNumber,ifsc;
    /**
     * Wrapping layouts that hold each field's error text and the enabled state toggled by
     * enableText.
     */
    private TextInputLayout pNameLayout,accountTypeLayout,bankNameLayout,accountNumberLayout,ifscLayout;
    private ScrollView scrollView ;
    /**
     * layout holds the editable form; addLayout is hidden when add is pressed and nothing here
     * shows it again.
     */
    private LinearLayout layout,addLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bank_info, container, false);

        bindView(view);
        return view;
    }

    private void bindView(View view) {

        addLayout = view.findViewById(R.id.addLayout);
        scrollView = view.findViewById(R.id.scrollView);
        layout = view.findViewById(R.id.layout);
        edit = view.findViewById(R.id.edit3);
        MaterialButton add = view.findViewById(R.id.add);
        MaterialButton update = view.findViewById(R.id.update);
        pNameLayout = view.findViewById(R.id.deviceNameLayout);
        accountTypeLayout = view.findViewById(R.id.accountTypeLayout);
        bankNameLayout = view.findViewById(R.id.bankNameLayout);
        accountNumberLayout = view.findViewById(R.id.accountNumberLayout);
        ifscLayout = view.findViewById(R.id.ifscLayout);
        pName = view.findViewById(R.id.deviceName);
        accountType = view.findViewById(R.id.accountType);
        bankName = view.findViewById(R.id.bankName);
        accountNumber = view.findViewById(R.id.accountNumber);
        ifsc = view.findViewById(R.id.ifsc);
        MaterialButton cancel = view.findViewById(R.id.cancel);

        // Hides the form and disables the fields without clearing what was typed, so edit later
        // shows the last input.
        cancel.setOnClickListener(v -> {
            edit.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            enableText(false);
        });
        update.setOnClickListener(v -> validate());
        edit.setOnClickListener(v -> showLayout());
        // Reveals the form without calling enableText, so the fields keep the enabled state they
        // were created with.
        add.setOnClickListener(v -> {
            addLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        });
    }

    private void showLayout() {
        layout.setVisibility(View.VISIBLE);
        edit.setVisibility(View.GONE);
        enableText(true);
    }

    /**
     * Only one error is set per press. For example, with payee and bank name both empty, only the
     * payee error appears.
     */
    private void validate(){
        // requireNonNull throws NullPointerException if the field ever returns null text instead
        // of an empty Editable.
        if (Objects.requireNonNull(pName.getText()).toString().isEmpty()){
            pNameLayout.setErrorEnabled(true);
            pNameLayout.setError("please enter your payee name!");
        }
        else if (Objects.requireNonNull(accountType.getText()).toString().isEmpty()){
            accountTypeLayout.setErrorEnabled(true);
            accountTypeLayout.setError("please enter your account type!");
        }
        else if (Objects.requireNonNull(bankName.getText()).toString().isEmpty()){
            bankNameLayout.setErrorEnabled(true);
            bankNameLayout.setError("please enter your bank name!");
        }
        else if (Objects.requireNonNull(accountNumber.getText()).toString().isEmpty()){
            accountNumberLayout.setErrorEnabled(true);
            accountNumberLayout.setError("please enter your account number!");
        }
        else if (Objects.requireNonNull(ifsc.getText()).toString().isEmpty()){
            ifscLayout.setErrorEnabled(true);
            ifscLayout.setError("please enter your ifsc code!");
        }else {
            update();
        }
    }

    /**
     * Reads the five fields again rather than taking them from validate. The header is "Bearer "
     * plus the stored token, or "Bearer null" when no token is saved.
     */
    private void update() {
        String str_p_name = Objects.requireNonNull(pName.getText()).toString();
        String str_account_type = Objects.requireNonNull(accountType.getText()).toString();
        String str_bank_name = Objects.requireNonNull(bankName.getText()).toString();
        String str_account_number = Objects.requireNonNull(accountNumber.getText()).toString();
        String str_ifsc = Objects.requireNonNull(ifsc.getText()).toString();
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);

        Call<Status> call = RetrofitClint .getInstance().getApi().update_bank("Bearer " +pref.getString("token",null),
                str_p_name, str_account_type,str_bank_name,str_account_number, str_ifsc);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment is detached. Without this check,
                // getContext would be null and the view calls would act on a view that is no
                // longer shown.
                if (!isAdded()) return;
                // A response with no body, such as an HTTP error, counts as status 0 and takes the
                // failure branch.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Any status other than 1, and any network failure, leaves the form open and shows
                // the failure.
                if (status == 1){
                    Toast.makeText(getContext(), "Update Successfully", Toast.LENGTH_SHORT).show();
                    viewLayout();
                } else {
                    // Shows the server's own message when a body exists, otherwise a fixed
                    // fallback text.
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : "Bank details not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Same detach guard as onResponse, because a failure can also arrive late.
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns to read-only mode after a successful save: the form is hidden, the edit button shown
     * and the fields disabled.
     */
    private void viewLayout() {
        layout.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        enableText(false);
    }

    /**
     * Toggles only the five wrapping layouts, not the buttons. cancel, showLayout and viewLayout
     * are its callers.
     */
    private void enableText(boolean enabled) {
        pNameLayout.setEnabled(enabled);
        accountTypeLayout.setEnabled(enabled);
        bankNameLayout.setEnabled(enabled);
        accountNumberLayout.setEnabled(enabled);
        ifscLayout.setEnabled(enabled);
    }

}

package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends licence keys to another account: the receiver's email (argument "email" when opened from
 * a user's sheet) is checked with check_mail, then send_licence moves the keys of the chosen kind.
 */
public class TransferLicenceFragment extends Fragment {

    private TextInputLayout quantityLayout, emailLayout;
    private TextInputEditText quantity, email;
    private RadioGroup offer;
    private ProgressBar progressBar;
    private MaterialButton send;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_licence, container, false);
        quantityLayout = view.findViewById(R.id.quantityLayout);
        emailLayout = view.findViewById(R.id.emailLayout);
        quantity = view.findViewById(R.id.quantity);
        email = view.findViewById(R.id.email);
        offer = view.findViewById(R.id.offer);
        progressBar = view.findViewById(R.id.progressBar);
        send = view.findViewById(R.id.send);

        // Only present when the screen is opened from a user's sheet; otherwise the email box
        // starts empty.
        if (getArguments() != null) {
            email.setText(getArguments().getString("email"));
        }
        send.setOnClickListener(v -> checkMail());
        return view;
    }

    private void checkMail() {
        String str_quantity = Objects.requireNonNull(quantity.getText()).toString().trim();
        String str_email = Objects.requireNonNull(email.getText()).toString().trim();
        // Both errors are set before the early return, so one tap flags or clears each field; null
        // clears an error left from an earlier tap.
        quantityLayout.setError(str_quantity.isEmpty() ? getString(R.string.quantityValidation) : null);
        emailLayout.setError(str_email.isEmpty() ? getString(R.string.emailValidation) : null);
        if (str_quantity.isEmpty() || str_email.isEmpty()) {
            return;
        }
        // The button stays disabled across both calls, so a second tap cannot start another chain;
        // every path that ends the chain calls done().
        progressBar.setVisibility(View.VISIBLE);
        send.setEnabled(false);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The same header is passed on to send_licence.
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().checkMail(token, str_email);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The progress bar and disabled button carry over into this second call.
                    sendLicence(token, str_email, Integer.parseInt(str_quantity));
                } else {
                    done();
                    // Without a body the server message is unavailable, so the field's own
                    // validation text is shown.
                    emailLayout.setError(response.body() != null ? response.body().getMessage() : getString(R.string.emailValidation));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                done();
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendLicence(String token, String str_email, int count) {
        // The radio buttons are in the order of the offer codes: 0 default, 1 ZTE, 2 Apex.
        int kind = offer.indexOfChild(offer.findViewById(offer.getCheckedRadioButtonId()));
        Call<Status> call = RetrofitClint.getInstance().getApi().send_licence(token, str_email, count, kind);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Runs first so the button comes back on both branches.
                done();
                if (response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(requireView()).popBackStack();
                } else {
                    // A refused transfer is shown under the quantity, not the email.
                    quantityLayout.setError(response.body() != null ? response.body().getMessage() : getString(R.string.quantityValidation));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                done();
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Undoes the busy state set before check_mail.
     */
    private void done() {
        progressBar.setVisibility(View.GONE);
        send.setEnabled(true);
    }
}

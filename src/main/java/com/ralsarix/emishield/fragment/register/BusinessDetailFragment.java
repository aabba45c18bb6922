package com.ralsarix.emishield.fragment.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentBusinessDetailBinding;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step after the account fields: business name and the referrer's email, which must
 * belong to an existing account (check_reff). Both are kept in "userDetail" for the address step.
 */
public class BusinessDetailFragment extends Fragment {
    private FragmentBusinessDetailBinding binding;

    public BusinessDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBusinessDetailBinding.inflate(inflater, container, false);
        // Acts like system back, so the previous step comes back from the back stack.
        binding.imageView2.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        binding.next.setOnClickListener(v -> validation());
        return binding.getRoot();
    }

    private void validation() {
        String str_business = Objects.requireNonNull(binding.businessName.getText()).toString().trim();
        String str_referral = Objects.requireNonNull(binding.referral.getText()).toString().trim();
        binding.businessLayout.setError(str_business.isEmpty() ? getString(R.string.businessValidation) : null);
        // Both errors are set before the check so each field shows or clears its own error in one
        // tap.
        binding.referralLayout.setError(str_referral.isEmpty() ? "Enter your provider's email" : null);
        // The server is asked only when both fields are filled.
        if (!str_business.isEmpty() && !str_referral.isEmpty()) {
            checkReferral(str_business, str_referral);
        }
    }

    private void checkReferral(String str_business, String str_referral) {
        Call<Status> call = RetrofitClint.getInstance().getApi().check_reff(str_referral);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply can arrive after the user has left; requireActivity() throws on a
                // detached fragment.
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Nothing is stored unless the server accepts the referral, so the address
                    // step never sees an unchecked email.
                    SharedPreferences.Editor editor = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit();
                    // Read by the address step for register.
                    editor.putString("businessName", str_business);
                    editor.putString("referralEmail", str_referral);
                    // Read by the pending screen that follows registration.
                    editor.putString("reffId", str_referral);
                    // apply() writes to disk later, but the values are visible at once to the next
                    // step reading the same file.
                    editor.apply();
                    Navigation.findNavController(binding.getRoot()).navigate(R.id.action_businessDetailFragment_to_addressFragment);
                } else {
                    // Without a body there is no server message, so a fixed text is shown.
                    binding.referralLayout.setError(response.body() != null ? response.body().getMessage() : "Referral not found");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // Same guard as onResponse: a late failure must not touch a detached fragment.
                if (!isAdded()) return;
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

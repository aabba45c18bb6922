package com.ralsarix.emishield.fragment.setting;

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

import com.google.android.material.textfield.TextInputEditText;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.databinding.ActivityLockBinding;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the app PIN (lockFragment, from settings): four digits, entered twice, saved with save_pin.
 */
public class LockFragment extends Fragment {
    private ActivityLockBinding binding;
    /** The first entry, kept while the user enters it again; null before that. */
    private String pin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityLockBinding.inflate(inflater, container, false);
        binding.button4.setOnClickListener(v -> next());
        return binding.getRoot();
    }

    private void next() {
        // An empty box adds nothing to the joined string, so the length check catches it.
        String str_pin = digit(binding.firstText) + digit(binding.secondText) + digit(binding.thirdText) + digit(binding.fourthText);
        if (str_pin.length() < 4) {
            binding.textView25.setText("Enter all four digits");
        } else if (pin == null) {
            pin = str_pin;
            restart("Enter the PIN again", "");
        } else {
            // Both entries go to the server; they are not compared here.
            save(pin, str_pin);
        }
    }

    private String digit(TextInputEditText text) {
        return Objects.requireNonNull(text.getText()).toString().trim();
    }

    /** Clears the four boxes for a new entry, with the prompt and message shown above and below them. */
    private void restart(String prompt, String message) {
        binding.textView24.setText(prompt);
        binding.textView25.setText(message);
        binding.firstText.setText(null);
        binding.secondText.setText(null);
        binding.thirdText.setText(null);
        binding.fourthText.setText(null);
        // Focus returns to the first box so typing restarts there.
        binding.firstText.requestFocus();
    }

    private void save(String str_pin, String str_c_pin) {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        Call<Status> call = RetrofitClint.getInstance().getApi().save_pin("Bearer " + pref.getString("token", null), str_pin, str_c_pin);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply may arrive after the user has left this screen.
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(binding.getRoot()).popBackStack();
                } else {
                    // Dropping the first entry makes the next full entry count as a new first
                    // entry.
                    pin = null;
                    restart("Enter a 4-digit PIN", response.body() != null ? response.body().getMessage() : "PIN not saved");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // pin is kept and the boxes are not cleared, so the next tap sends the same pair
                // again.
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

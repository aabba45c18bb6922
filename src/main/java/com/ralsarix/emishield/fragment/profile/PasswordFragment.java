/*
 * Changes the account password. The user types the old password, a new one and a confirmation. The
 * update button runs validate before update sends the old and new passwords to the server with the
 * stored bearer token. bindView finds the fields before removeError adds the watchers, which
 * depend on them. Validation shows one error at a time, and editing a field clears that field's
 * error. A progress bar is shown while the request runs and hidden on every reply or failure.
 */
package com.ralsarix.emishield.fragment.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

public class PasswordFragment extends Fragment {

    /**
     * The confirm field is only compared locally and never sent.
     */
    private TextInputEditText oldPassword, newPassword, confirmPassword;
    /**
     * cPasswordLayout shows both the empty-confirmation error and the mismatch error.
     */
    private TextInputLayout oldPasswordLayout, newPasswordLayout, cPasswordLayout;
    /**
     * Shown by update and hidden in each branch of the callback.
     */
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_password, container, false);

        bindView(view);
        return view;
    }
    private void bindView(View view) {
        oldPassword = view.findViewById(R.id.oldPassword);
        newPassword = view.findViewById(R.id.newPassword);
        confirmPassword = view.findViewById(R.id.cPassword);
        oldPasswordLayout = view.findViewById(R.id.oldPasswordLayout);
        newPasswordLayout = view.findViewById(R.id.newPasswordLayout);
        cPasswordLayout = view.findViewById(R.id.cPasswordLayout);
        progressBar = view.findViewById(R.id.progressBar20);
        MaterialButton update = view.findViewById(R.id.button);
        update.setOnClickListener(v -> validate());
        // Must come after the findViewById calls; adding watchers earlier would use null fields.
        removeError();
    }

    /**
     * Adds one watcher per field. A length is never negative, so the check always passes and any
     * edit, even deleting to empty, clears that field's error.
     */
    private void removeError() {
        oldPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    oldPasswordLayout.setErrorEnabled(false);
                    oldPasswordLayout.setError(null);
                }
            }
        });
        newPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    newPasswordLayout.setErrorEnabled(false);
                    newPasswordLayout.setError(null);
                }
            }
        });
        confirmPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    cPasswordLayout.setErrorEnabled(false);
                    cPasswordLayout.setError(null);
                }
            }
        });
    }
    /**
     * Checks old, new and confirm for emptiness in that order, then checks equality. For example,
     * new "abc1" with confirm "abc2" passes the empty checks and reaches the fourth branch, which
     * puts noMatch on the confirm field.
     */
    private void validate() {
        if (Objects.requireNonNull(oldPassword.getText()).toString().isEmpty()) {
            oldPasswordLayout.setErrorEnabled(true);
            oldPasswordLayout.setError(getString(R.string.oldPasswordValidation));
        } else if (Objects.requireNonNull(newPassword.getText()).toString().isEmpty()) {
            newPasswordLayout.setErrorEnabled(true);
            newPasswordLayout.setError(getString(R.string.newPasswordValidation));
        } else if (Objects.requireNonNull(confirmPassword.getText()).toString().isEmpty()) {
            cPasswordLayout.setErrorEnabled(true);
            cPasswordLayout.setError(getString(R.string.confirPasswordValidation));
        }else if (!Objects.requireNonNull(newPassword.getText()).toString().equals(confirmPassword.getText().toString())) {
            cPasswordLayout.setErrorEnabled(true);
            cPasswordLayout.setError(getString(R.string.noMatch));
        }
         else {
            update();
        }
    }

    /**
     * Only the old and new passwords are sent. The header is "Bearer " plus the stored token, or
     * "Bearer null" when none is saved.
     */
    private void update() {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Shown before the call is built so the user sees activity until a callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        String str_old_password = Objects.requireNonNull(oldPassword.getText()).toString();
        String str_new_password = Objects.requireNonNull(newPassword.getText()).toString();

        Call<Status> call = RetrofitClint.getInstance().getApi().update_password("Bearer " + pref.getString("token",null),
                str_old_password,str_new_password);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Stops a late reply from calling getString or getContext once the fragment is
                // detached, where they would fail.
                if (!isAdded()) return;
                // Any status other than 1, including a missing body, is shown as a wrong old
                // password on the first field.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.update_password, Toast.LENGTH_SHORT).show();
                }else {
                    progressBar.setVisibility(View.GONE);
                    oldPasswordLayout.setEnabled(true);
                    oldPasswordLayout.setError(getString(R.string.wrongPassword));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Network or parsing failures show the exception's message as a toast instead of a
                // field error.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}

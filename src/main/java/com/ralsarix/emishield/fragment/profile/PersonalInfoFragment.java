/*
 * Shows the signed-in user's profile from the "userDetail" preferences and lets the user edit it
 * and send it to the server. onCreateView binds the views, fills them from preferences, and starts
 * a currency-list request whose reply fills the currency dropdown. The floating edit button shows
 * the cancel/update row and enables the field layouts through edit(true), and cancel reverses
 * both. Update runs validate, which calls update only when the required fields hold text. A reply
 * with status 1 writes the new values back to the same preferences and returns the form to its
 * locked state.
 */
package com.ralsarix.emishield.fragment.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.adapter.CurrencyAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Currency;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoFragment extends Fragment {

    private FloatingActionButton edit;
    /**
     * Row holding the cancel and update buttons; it is visible only while editing, and the edit
     * button is shown only while it is hidden.
     */
    private LinearLayout layout;
    /**
     * Email and reff are filled from preferences but have no layout in edit(), so their enabled
     * state stays as the layout file sets it.
     */
    private TextInputEditText name, email, mobile, address ,businessName, reff;
    private TextInputLayout nameLayout,mobileLayout, businessNameLayout, addressLayout, currencyLayout;
    private MaterialAutoCompleteTextView currencyMenu;
    private ProgressBar progressBar;
    public PersonalInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        // Views must be found first, because bindView's own call to setData and the later currency
        // reply both write into them.
        bindView(view);
        getCurrencyData();
        removeError();

        return view;
    }

    private void removeError() {

    }

    private void bindView(View view) {
        edit = view.findViewById(R.id.edit);
        layout = view.findViewById(R.id.layout);
        MaterialButton cancel = view.findViewById(R.id.cancel);
        MaterialButton update = view.findViewById(R.id.update);
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        address = view.findViewById(R.id.address);
        businessName = view.findViewById(R.id.business);
        email = view.findViewById(R.id.email);
        reff = view.findViewById(R.id.reff);

        nameLayout = view.findViewById(R.id.nameLayout);
        mobileLayout = view.findViewById(R.id.mobileLayout);
        businessNameLayout = view.findViewById(R.id.businessLayout);
        addressLayout = view.findViewById(R.id.addressLayout);
        currencyLayout = view.findViewById(R.id.crLayout);
        currencyMenu = view.findViewById(R.id.cr);
        progressBar =view.findViewById(R.id.progressBar19);

        edit.setOnClickListener(editView -> {
            edit.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.VISIBLE);
            edit(true);
        });

        cancel.setOnClickListener(cancelView -> {
            layout.setVisibility(View.INVISIBLE);
            edit.setVisibility(View.VISIBLE);
            edit(false);
        });

        update.setOnClickListener(updateView -> validate());

        // Runs last in bindView because it writes into every view found above; requireActivity
        // holds here since the fragment is attached while its view is created.
        setData();

    }

    private void getCurrencyData() {
        Call<Status> call = RetrofitClint.getInstance().getApi().getCr();
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment has been detached, and requireContext in
                // setCurrencyData would then throw.
                if (!isAdded()) return;
                // A reply with no body counts as status 0, so the dropdown keeps no list and no
                // message is shown.
                int responseStatus = response.body() != null ? response.body().getStatus() : 0;
                if (responseStatus ==1) {
                    setCurrencyData(response.body().getCurruncy());
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCurrencyData(List<Currency> currency) {
        CurrencyAdapter adapter = new CurrencyAdapter(requireContext(), R.layout.fragment_address, R.id.state, currency);
        currencyMenu.setAdapter(adapter);
    }

    private void setData() {
        SharedPreferences user = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // getString defaults to null when a key was never stored, and setText(null) then leaves
        // the field empty.
        name.setText(user.getString("name",null));
        email.setText(user.getString("email",null));
        mobile.setText(user.getString("mobile",null));
        address.setText(user.getString("address",null));
        reff.setText(user.getString("reffId",null));
        businessName.setText(user.getString("shopName",null));
        // The dropdown text is set to the stored currencyId string, and update later sends the
        // dropdown text back, so the value shown is the value sent.
        currencyMenu.setText(user.getString("currencyId",null));

    }

    private void validate() {
        // Checks go in form order and stop at the first empty field, so one tap shows at most one
        // error; email, referral and currency are not checked.
        if (Objects.requireNonNull(name.getText()).toString().isEmpty()) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.nameValidation));
        } else if (Objects.requireNonNull(mobile.getText()).toString().isEmpty()) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(getString(R.string.mobileValidation));
        } else if (Objects.requireNonNull(businessName.getText()).toString().isEmpty()) {
            businessNameLayout.setErrorEnabled(true);
            businessName.setError(getString(R.string.businessValidation));
        } else if (Objects.requireNonNull(address.getText()).toString().isEmpty()) {
            addressLayout.setErrorEnabled(true);
            addressLayout.setError(getString(R.string.addressValidation));
        } else {
            update();
        }
    }

    private void update() {

        final Context context = requireContext();
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // City, state and country are not on this form; they are resent from preferences as stored
        // and are null if never saved.
        final String city = pref.getString("city",null);
        final String state = pref.getString("state",null);
        final String country = pref.getString("country",null);
        // Shown before the request; each callback branch hides it again.
        progressBar.setVisibility(View.VISIBLE);
        final String str_name = Objects.requireNonNull(name.getText()).toString();
        // The referral id sent is the stored one, not the text in the reff field.
        final String str_reff = pref.getString("reffId", null);
        final String str_mobile = Objects.requireNonNull(mobile.getText()).toString();
        final String str_shop_name = Objects.requireNonNull(businessName.getText()).toString();
        final String str_address = Objects.requireNonNull(address.getText()).toString();
        final String authHeader = "Bearer "+pref.getString("token", null);
        // Arguments go in the order name, shop name, referral id, mobile, address, the fixed "4",
        // currency text, then city, state and country.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_personal(authHeader, str_name,
                str_shop_name, str_reff, str_mobile, str_address , "4", currencyMenu.getText().toString(), city, state, country);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                int responseStatus = response.body() != null ? response.body().getStatus() : 0;
                // Only status 1 saves the edited fields locally; on any other status or on failure
                // the form stays editable. The context kept before the call serves a reply that
                // arrives after the user has left.
                if (responseStatus ==1) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =sharedPreferences.edit();
                    // Values are read again from the views when the reply arrives, not taken from
                    // the strings that were sent.
                    editor.putString("name", name.getText().toString());
                    editor.putString("mobile", mobile.getText().toString());
                    editor.putString("shopName", businessName.getText().toString());
                    editor.putString("address", address.getText().toString());
                    editor.putString("currencyId", currencyMenu.getText().toString());
                    // apply() stores the values without blocking, and the next setData reads them
                    // back into the form.
                    editor.apply();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.updateSuccessfully, Toast.LENGTH_SHORT).show();
                    layout.setVisibility(View.INVISIBLE);
                    edit.setVisibility(View.VISIBLE);
                    edit(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Shows the server's message when a body exists; otherwise a fixed text, since
                    // a null body has no message.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : "Profile not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Enables or disables the five layouts together; true comes from the edit button, false from
     * cancel and from a successful update.
     */
    private void edit(boolean state){
        nameLayout.setEnabled(state);
        addressLayout.setEnabled(state);
        mobileLayout.setEnabled(state);
        businessNameLayout.setEnabled(state);
        currencyLayout.setEnabled(state);
    }

}

/*
 * Final registration step: collects a street address plus a country, state and city each picked
 * from server lists, then registers the account using details earlier steps stored in the
 * "userDetail" preferences. The country list is requested when the view is created. Picking a
 * country stores its id, clears the state and requests that country's states, and picking a state
 * does the same for cities. Text watchers clear a field's error and reset its static id on any
 * edit, so validation passes only when each place came from a pick. A reply with status 1 starts
 * SplashActivity with the action "pending".
 */
package com.ralsarix.emishield.fragment.register;

import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.SplashActivity;
import com.ralsarix.emishield.adapter.CityAdapter;
import com.ralsarix.emishield.adapter.CountryAdapter;
import com.ralsarix.emishield.adapter.StateAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.City;
import com.ralsarix.emishield.model.Country;
import com.ralsarix.emishield.model.State;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends Fragment implements RecyclerViewOnClick {
    private MaterialAutoCompleteTextView countryMenu, stateMenu, cityMenu;
    private TextInputEditText addressMenu;
    private TextInputLayout countryLayout, stateLayout, cityLayout, addressLayout;
    public ProgressBar progressBar;
    /**
     * These ids are static, so they outlive this fragment and are shared by every instance; a
     * value from an earlier pick stays until replaced, and each is 0 if never picked or if its text
     * has been edited since the pick.
     */
    private static int COUNTY_ID, State_ID, CITY_ID;


    public AddressFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        Button next = view.findViewById(R.id.next);
        Button back = view.findViewById(R.id.back_arrow);
        addressMenu = view.findViewById(R.id.address);
        countryMenu = view.findViewById(R.id.country);
        cityMenu = view.findViewById(R.id.city);
        stateMenu = view.findViewById(R.id.state);
        addressLayout = view.findViewById(R.id.addressLayout);
        countryLayout = view.findViewById(R.id.countryLayout);
        stateLayout = view.findViewById(R.id.stateLayout);
        cityLayout = view.findViewById(R.id.cityLayout);

        // Watchers attach to the views, so this must follow the findViewById calls above.
        removeError();

        next.setOnClickListener(nextView -> validation());

        // Returns to the business detail step through the navigation graph action; nothing entered
        // here is stored.
        back.setOnClickListener(backView -> Navigation.findNavController(backView).navigate(R.id.action_addressFragment_to_businessDetailFragment));

        // Only countries are fetched up front; states and cities load as each level is picked.
        getCountryData();
        return view;
    }

    private void removeError() {
        addressMenu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    // Any edit to the field hides an error shown for it by validation.
                    addressLayout.setErrorEnabled(false);
                    addressLayout.setError(null);
                }
            }
        });

        countryMenu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    countryLayout.setErrorEnabled(false);
                    countryLayout.setError(null);
                }
                // Also runs when the dropdown writes a picked name into the field; the item click
                // listener runs after that write and sets the id again, so a pick leaves its id in
                // place.
                COUNTY_ID = 0;
            }
        });

        stateMenu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    stateLayout.setErrorEnabled(false);
                    stateLayout.setError(null);
                }
                State_ID = 0;
            }
        });

        cityMenu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    cityLayout.setErrorEnabled(false);
                    cityLayout.setError(null);
                }
                CITY_ID = 0;
            }
        });
    }

    /**
     * Checks run in form order and stop at the first empty field, or place not picked from its
     * list, showing one error at a time.
     */
    private void validation() {
        if (Objects.requireNonNull(addressMenu.getText()).toString().isEmpty()) {
            // Each failing check shows only its own message and enables the error on that layout.
            addressLayout.setError("Please enter your address!");
            addressLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(countryMenu.getText()).toString().isEmpty() || COUNTY_ID == 0) {
            countryLayout.setError("Please select your country!");
            countryLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(stateMenu.getText()).toString().isEmpty() || State_ID == 0) {
            stateLayout.setError("Please select your state country!");
            stateLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(cityMenu.getText()).toString().isEmpty() || CITY_ID == 0) {
            // Typing resets the matching id (see removeError), so only text picked from the list
            // passes.
            cityLayout.setError("Please select your city country!");
            cityLayout.setErrorEnabled(true);
        } else {
            register();
        }
    }

    private void getCountryData() {
        // Only a reply with status 1 fills the dropdown; other statuses change nothing and show no
        // message, while a failure shows its message in a toast.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_country();
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can come after the fragment is detached, and setCountryData uses
                // requireContext, which would then throw.
                if (!isAdded()) return;
                int responseStatus = response.body() != null ? response.body().getStatus() : 0;
                if (responseStatus ==1) {
                    setCountryData(response.body().getCountry());
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getStateData(int countryID) {
        // countryID is the id of the country just picked, so the states returned belong to it.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_state(countryID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                int responseStatus = response.body() != null ? response.body().getStatus() : 0;
                if (responseStatus ==1) {
                    // Replaces the state adapter, so states from an earlier country are no longer
                    // offered.
                    setStateData(response.body().getState());
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCityData(int state_ID) {
        // state_ID is the id of the state just picked; the reply replaces the city list in the
        // same way.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_city(state_ID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                int responseStatus = response.body() != null ? response.body().getStatus() : 0;
                if (responseStatus ==1) {
                    setCityData(response.body().getCity());
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCountryData(List<Country> country) {
        CountryAdapter adapter = new CountryAdapter(requireContext(), R.layout.fragment_address, R.id.country, country);
        countryMenu.setAdapter(adapter);
        countryMenu.setOnItemClickListener((adapterView, view, position, id) -> {
            // position indexes the same list the adapter was built from, since the lambda keeps
            // that list.
            COUNTY_ID = country.get(position).getId();
            // Clearing the state text on a new country pick keeps an old state from showing
            // against it, and its watcher resets the stored state id.
            stateMenu.setText(null);
            // The state request starts after the state text is cleared, so a reply fills a field
            // that no longer shows the old state.
            getStateData(country.get(position).getId());
        });
    }

    private void setStateData (List<State> states) {
        StateAdapter adapter = new StateAdapter(requireContext(), R.layout.fragment_address, R.id.state, states);
        stateMenu.setAdapter(adapter);
        stateMenu.setOnItemClickListener((adapterView, view, position, id) -> {
            // Stores the picked state's id, which validation needs to be nonzero.
            State_ID = states.get(position).getId();
            // Clears the city text when the state changes, and its watcher resets CITY_ID until
            // another city is picked.
            cityMenu.setText(null);
            getCityData(states.get(position).getId());
        });
    }

    private void setCityData (List<City> city) {
        CityAdapter adapter = new CityAdapter(requireContext(), R.layout.fragment_address, R.id.city, city);
        cityMenu.setAdapter(adapter);
        cityMenu.setOnItemClickListener((adapterView, view, position, id) ->
                CITY_ID = city.get(position).getId());

    }

    private void register() {
        // Name, email, password, account id, referral email, business name, mobile and photo URL
        // come from earlier steps; any key never stored is sent as null.
        SharedPreferences getShared = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        final String str_name = getShared.getString("name",null);
        final String str_email = getShared.getString("email",null);
        final String str_password = getShared.getString("password", null);
        final String str_id = getShared.getString("accountId", null);
        final String str_reff_id = getShared.getString("referralEmail",null);
        final String str_shop_name = getShared.getString("businessName",null);
        final String str_mobile = getShared.getString("mobile",null);
        final String str_url = getShared.getString("photo_url", null);
        final String str_address = Objects.requireNonNull(addressMenu.getText()).toString();

        // Validation has made sure each level was picked from its list.
        // The context kept here opens the pending screen even if the user has gone back meanwhile.
        final Context context = requireContext();
        // The three place ids are the static values set by the most recent picks, in country,
        // state, city order after the mobile number.
        Call<Status> call = RetrofitClint.getInstance().getApi().register(str_name, str_email,
                str_id, str_password, str_reff_id, str_shop_name, str_address, str_mobile,
                COUNTY_ID, State_ID, CITY_ID, str_url);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Only status 1 counts as success; a missing body or any other status falls to the
                // toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.putExtra("action", "pending");
                    // The clear-task flag asks that the registration screens not stay on the back
                    // stack under SplashActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);


                } else {
                    // Shows the server's message when a body exists, otherwise a fixed text; the
                    // form stays filled so the user can try again.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : "Registration failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, @NonNull Throwable t) {
                // A network or parsing failure reports its message and keeps the entered address
                // and picks.
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {

    }
}

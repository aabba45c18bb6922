/*
 * Loads every user from get_all_user_dis with the stored token and shows them in a searchable
 * list, opening a UserInfoSheet for a tapped user. onCreateView binds the views and starts the
 * request; a successful reply builds the adapter, and only then is the search box wired to its
 * filter. A tap copies the user's fields into public static fields, which static code such as
 * edit() reads.
 */
package com.ralsarix.emishield.ui.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.UserListAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.bottomLayout.UserInfoSheet;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.User;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentDashboardBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllUserFragment extends Fragment implements RecyclerViewOnClick {

    private FragmentDashboardBinding binding;
    private SearchView searchView;
    private LinearLayout noData;
    /**
     * Static details of the last tapped user, overwritten on each tap.
     */
    public static int id, key, pos, type, status;
    private ProgressBar progressBar;
    /**
     * Root view from the latest onCreateView; static, so it outlives this fragment instance.
     */
    public static View vie;
    RecyclerView recyclerView;
    /**
     * Set in setData only when a context exists; the search listener checks it for null.
     */
    public static UserListAdapter adapter;
    public static String name, email, mobile, address, shopName, sponsor, city, state, country, photo;
    public static List<User> userLists;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentDashboardBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        vie = root;

        bindView(root);

        return root;
    }

    private void bindView(View view) {
        searchView = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.npData);
        progressBar = view.findViewById(R.id.progressBar11);
        Button refresh = view.findViewById(R.id.refresh);

        // Loading starts on every onCreateView, so returning to the fragment fetches the list
        // again.
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // With no saved token the header becomes "Bearer null", since string concatenation turns
        // null into that text.
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().get_all_user_dis(token);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment is detached; returning early keeps
                // getContext and the views from being used then.
                if (!isAdded()) return;

                // A missing body is treated as status 0, so the list stays hidden, the progress
                // bar is hidden and the failure shown.
                int sta = response.body() != null ? response.body().getStatus() : 0;

                if (sta == 1) {
                    progressBar.setVisibility(View.GONE);
                    // An empty user list shows the no-data view instead of building an adapter, so
                    // search stays unwired.
                    if (response.body().getAccount().getUsers().size() > 0) {
                        setData(response.body().getAccount().getUsers());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    // The message comes from the body when present, else from the HTTP reason
                    // phrase of the response.
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(List<User> userList) {

        userLists = userList;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Without a context no adapter is made, and the search listener then filters nothing.
        if (getContext() != null) {
            adapter = new UserListAdapter(getContext(), userList, this);
            recyclerView.setAdapter(adapter);
        }

        // Search is wired only after data arrives, so typing before then does nothing.
        search();

    }

    private void search() {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    // Each keystroke filters through the adapter's Filter, which runs
                    // asynchronously.
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        pos = position;
        id = userLists.get(pos).getId();
        name = userLists.get(pos).getName();
        email = userLists.get(pos).getEmail();
        mobile = userLists.get(pos).getMobile();
        address = userLists.get(pos).getAddress();
        shopName = userLists.get(pos).getShopName();
        sponsor = userLists.get(pos).getReffId();
        city = userLists.get(pos).getCity();
        state = userLists.get(pos).getState();
        country = userLists.get(pos).getCountry();
        key = userLists.get(pos).getAvailDevice();
        type = userLists.get(pos).getUserRole();
        status = userLists.get(pos).getIsActive();
        photo = userLists.get(pos).getLogo();

        openSheet();
    }

    @Override
    public void onItemLongClick(int position) {
    }

    private void openSheet() {
        UserInfoSheet userInfoSheet = new UserInfoSheet();
        userInfoSheet.show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is destroyed; the static view, adapter and user
        // fields are left set.
        binding = null;
    }

    /**
     * Navigation.findNavController throws IllegalStateException unless the view is inside a
     * NavController host; the email passed is that of the last tapped user, or null if none was
     * tapped.
     */
    public static void edit(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        Navigation.findNavController(view)
                .navigate(R.id.action_navigation_dashboard_to_transferLicenceFragment, bundle);

    }

}

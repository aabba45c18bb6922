/*
 * Shows the account's key transaction history. getData calls zte_transfer_key_history with the
 * stored bearer token. On status 1 with at least one transaction, it fills the available, credited
 * and used counters and gives the transactions to LicenceHistoryAdapter. Once data has loaded,
 * tapping the credit, used or available card filters the list through the adapter's Filter with
 * "0", "1" or "". What those constraints match is decided by the adapter.
 */
package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.adapter.LicenceHistoryAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.Transaction;
import com.ralsarix.shield.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteLicenceHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayout noData, creditLayout, usedLayout, keyLayout;
    private ProgressBar progressBar;
    private TextView availableKey, creditKey, usedKey;
    LicenceHistoryAdapter adapter;

    public ZteLicenceHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zte_licence_history, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        availableKey = view.findViewById(R.id.key);
        creditKey = view.findViewById(R.id.creditKey);
        usedKey = view.findViewById(R.id.usedKey);
        keyLayout = view.findViewById(R.id.keyLayout);
        creditLayout = view.findViewById(R.id.creditLayout);
        usedLayout = view.findViewById(R.id.usedLayout);
        progressBar = view.findViewById(R.id.progressBar12);
        noData = view.findViewById(R.id.npData);

        getData();

    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .zte_transfer_key_history(authHeader);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // status defaults to 0, so a null body is handled the same as a non-1 status: no
                // view changes and the spinner stays.
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    // The counters are only filled when there is at least one transaction. An
                    // empty list shows the no-data layout and leaves the counters as the layout
                    // defines them.
                    if (response.body().getTransactions().size() > 0) {
                        // Uses the singular form for values of 1 or less: a balance of 1 gives "1
                        // Key\nAvailable", 0 gives "0 Key\nAvailable" and 3 gives "3
                        // Keys\nAvailable". The same rule applies to the credit and used counters.
                        availableKey.setText(response.body().getBal() <= 1 ?
                                response.body().getBal() + " Key\nAvailable" :
                                response.body().getBal() + " Keys\nAvailable");
                        creditKey.setText(response.body().getCreditedBalance() <= 1 ?
                                response.body().getCreditedBalance() + " Key \nCredit" :
                                response.body().getCreditedBalance() + " Keys\nCredit");
                        usedKey.setText(response.body().getDebitedBalance() <= 1 ?
                                response.body().getDebitedBalance() + " Key\nUsed" :
                                response.body().getDebitedBalance() + " Keys\nUsed");
                        setData(response.body().getTransactions());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed request changes no view, so the progress bar keeps showing.
            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });
    }

    private void setData(List<Transaction> transactions) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling, so any scrolling parent in the layout scrolls the list
        // together with its surroundings.
        recyclerView.setNestedScrollingEnabled(false);
        // After detachment getContext() is null and no adapter is made. The filter listeners below
        // then do nothing because of their null checks.
        if (getContext() != null) {
            adapter = new LicenceHistoryAdapter(getContext(), transactions);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        }
        // The card listeners are attached only after data arrives, so taps before loading have no
        // effect.
        filter();
    }

    private void filter() {
        creditLayout.setOnClickListener(v -> {
            if (adapter != null) {
                // The credit card filters with "0" and the used card with "1". The available card
                // clears the filter with "".
                adapter.getFilter().filter("0");
            }
        });
        usedLayout.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.getFilter().filter("1");
            }
        });
        keyLayout.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.getFilter().filter("");
            }
        });
    }

}

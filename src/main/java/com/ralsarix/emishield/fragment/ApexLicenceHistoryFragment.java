/*
 * Shows the dealer's key transfer history together with key totals from the
 * apex_transfer_key_history call. bindView finds the views and starts getData, which sends the
 * bearer token asynchronously through Retrofit. When the response body carries status 1,
 * onResponse fills three counters and passes the transactions to setData. setData attaches a
 * LicenceHistoryAdapter whose filter the three counter layouts drive when tapped.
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

public class ApexLicenceHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView creditKey, usedKey, availableKey;
    private LinearLayout keyLayout,creditLayout, usedLayout;
    private ProgressBar progressBar;
    private LinearLayout noData;
    LicenceHistoryAdapter adapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_zte_licence_history, container, false);

        bindView(root);

        return root;
    }

    private void bindView(View root) {

        recyclerView = root.findViewById(R.id.recyclerView);
        availableKey = root.findViewById(R.id.key);
        creditKey = root.findViewById(R.id.creditKey);
        usedKey = root.findViewById(R.id.usedKey);
        keyLayout = root.findViewById(R.id.keyLayout);
        creditLayout = root.findViewById(R.id.creditLayout);
        usedLayout = root.findViewById(R.id.usedLayout);
        progressBar = root.findViewById(R.id.progressBar12);
        noData = root.findViewById(R.id.npData);

        getData();

    }

    private void getData(){

        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer "+pref.getString("token",null);

        Call<Status> call = RetrofitClint.getInstance().getApi().apex_transfer_key_history(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                // Starts at 0 so that a null body is treated like any status other than 1.
                int status=0;
                if (response.body()!=null){
                    status = response.body().getStatus();
                }
                // Any status other than 1 changes nothing on screen, so the progress bar stays
                // visible.
                if (status==1){

                    progressBar.setVisibility(View.GONE);
                    // Reaching this line means the body was non-null, because status only becomes
                    // 1 when it is read from the body.
                    if (response.body().getTransactions().size()>0){

                        // A count of 1 or less uses the singular, so 0 and 1 give "Key" while 5
                        // gives "5 Keys". Each label has the count on its first line.
                        availableKey.setText(response.body().getBal() <=1 ? response.body().getBal()+" Key\nAvailable" : response.body().getBal()+" Keys\nAvailable");
                        creditKey.setText(response.body().getCreditedBalance() <=1 ? response.body().getCreditedBalance()+" Key \nCredit" : response.body().getCreditedBalance()+" Keys\nCredit");
                        usedKey.setText(response.body().getDebitedBalance() <=1 ? response.body().getDebitedBalance()+" Key\nUsed" : response.body().getDebitedBalance()+" Keys\nUsed");

                        setData(response.body().getTransactions());

                    }else {

                        noData.setVisibility(View.VISIBLE);

                    }

                }


            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });

    }

    private void setData(List<Transaction> transactions) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off, so this RecyclerView passes scroll handling to its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        if (getContext()!=null) {
            adapter = new LicenceHistoryAdapter(getContext(), transactions);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        }

        // Wired only after data arrives, so the counter taps do nothing until the first list
        // loads.
        filter();

    }

    private void filter(){

        creditLayout.setOnClickListener(view -> {
            if (adapter!=null){
                // The credit layout filters by "0", the used layout by "1" and the key layout by
                // "" for all; LicenceHistoryAdapter's filter interprets these keys.
                adapter.getFilter().filter("0");
            }

        });

        usedLayout.setOnClickListener(view -> {
            if (adapter!=null) {
                adapter.getFilter().filter("1");
            }

        });

        keyLayout.setOnClickListener(view -> {
            if (adapter!=null) {
                adapter.getFilter().filter("");
            }

        });

    }


}

package com.ralsarix.emishield.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.adapter.EmiHistoryAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instalments received, newest first, from emi_history.
 */
public class EmiHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout noData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_emi_history, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar12);
        noData = root.findViewById(R.id.npData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData();
        return root;
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().emi_history(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A missing body is treated as status 0, so it shows the empty view, not a crash.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Status 1 alone is not enough. A null or empty history also falls through to the
                // empty view.
                if (status == 1 && response.body().getEmiHistory() != null && !response.body().getEmiHistory().isEmpty()) {
                    // The reply may arrive after the fragment is detached. Then getContext() is
                    // null and no adapter is set.
                    if (getContext() != null) {
                        recyclerView.setAdapter(new EmiHistoryAdapter(getContext(), response.body().getEmiHistory()));
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A failed load shows the empty view as well as the error text.
                noData.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

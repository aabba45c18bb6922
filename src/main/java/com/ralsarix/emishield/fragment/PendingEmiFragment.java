package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsarix.emishield.DueEmi;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.PendingEmiAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.databinding.FragmentPendingEmiBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instalments that are due and unpaid, from pending_emi. An empty list or a failed load shows
 * the empty view, whose refresh button loads again.
 */
public class PendingEmiFragment extends Fragment implements RecyclerViewOnClick {

    private FragmentPendingEmiBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPendingEmiBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh repeats the same request. It is reachable from the empty view after a failure or
        // an empty result.
        binding.refresh.setOnClickListener(view -> getData());
        getData();
        return binding.getRoot();
    }

    private void getData() {
        // Hidden at the start of each load so only this load's outcome decides whether it shows.
        binding.npData.setVisibility(View.GONE);
        binding.progressBar12.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().pending_emi(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply can arrive after onDestroyView() has set the binding to null.
                if (binding == null) {
                    return;
                }
                binding.progressBar12.setVisibility(View.GONE);
                // A missing body counts as status 0.
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Status 1 alone does not fill the list. A null or empty pending list shows the
                // empty view.
                if (status == 1 && response.body().getPendingEmi() != null && !response.body().getPendingEmi().isEmpty()) {
                    setData(response.body().getPendingEmi());
                } else {
                    binding.npData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding == null) {
                    return;
                }
                binding.progressBar12.setVisibility(View.GONE);
                binding.npData.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(List<DueEmi> emiList) {
        // This fragment is the click listener, but its item callbacks do nothing.
        binding.recyclerView.setAdapter(new PendingEmiAdapter(requireContext(), emiList, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the load callbacks detect that the views are gone.
        binding = null;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {

    }
}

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsarix.emishield.adapter.LicenceHistoryAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.Transaction;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentLicenceBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The default kind's licence keys: available, credited and used totals and the transaction
 * history. Tapping a total filters the history; "send licence" opens the transfer screen.
 */
public class LicenceFragment extends Fragment {

    private FragmentLicenceBinding binding;
    /**
     * Null until the first successful load, which is why the filter taps check it.
     */
    LicenceHistoryAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLicenceBinding.inflate(inflater, container, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.refresh.setOnClickListener(view -> getData());
        binding.sendLicence.setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.transferLicenceFragment));
        filter();
        getData();

        return binding.getRoot();
    }

    private void getData() {
        // The empty view is hidden at the start of each load, so a previous empty result does not
        // linger behind the progress bar.
        binding.npData.setVisibility(View.GONE);
        binding.progressBar12.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().transfer_key_history(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply can arrive after onDestroyView() has cleared the binding, and then
                // there are no views to update.
                if (binding == null) {
                    return;
                }
                binding.progressBar12.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    Status body = response.body();
                    // Singular for 1 or less, plural above: a balance of 0 shows "0
                    // Key\nAvailable" and 3 shows "3 Keys\nAvailable". The credited and used
                    // totals follow the same rule.
                    binding.key.setText(body.getBal() <= 1 ? body.getBal() + " Key\nAvailable" : body.getBal() + " Keys\nAvailable");
                    binding.creditKey.setText(body.getCreditedBalance() <= 1 ? body.getCreditedBalance() + " Key\nCredit" : body.getCreditedBalance() + " Keys\nCredit");
                    binding.usedKey.setText(body.getDebitedBalance() <= 1 ? body.getDebitedBalance() + " Key\nUsed" : body.getDebitedBalance() + " Keys\nUsed");
                    // Filtering works on this list, so a refresh drops any filter that was
                    // applied.
                    setData(body.getTransactions());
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

    private void setData(List<Transaction> transactions) {
        // A successful reply with no transactions still shows the empty view.
        binding.npData.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new LicenceHistoryAdapter(requireContext(), transactions);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Tapping credited passes "0" to the adapter's filter, used passes "1", and available passes
     * "" to show every transaction. Before the first load there is no adapter and taps do nothing.
     */
    private void filter() {
        binding.creditLayout.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.getFilter().filter("0");
            }
        });
        binding.usedLayout.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.getFilter().filter("1");
            }
        });
        binding.keyLayout.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.getFilter().filter("");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a reply arriving later sees null and does not touch views that no longer
        // exist.
        binding = null;
    }
}

package com.ralsarix.emishield;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.emishield.adapter.EmiDetailAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Cx;
import com.ralsarix.emishield.model.DeviceEmiDetail;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentPayEMIBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The EMI schedule of one customer from emi_detail: a summary and one row per instalment, where an
 * unpaid one is paid from its row (EmiDetailAdapter, pay_emi). Built with the id the device screen
 * knows, or, as the emiDetailFragment destination, for the customer picked in a list
 * (AppConstant.DEVICE_ID).
 */
public class EmiDetailFragment extends BottomSheetDialogFragment implements RecyclerViewOnClick {

    /**
     * Fixed at construction; it is not kept in the arguments.
     */
    private final int id;
    private FragmentPayEMIBinding binding;
    private RecyclerView recyclerView;
    private List<DeviceEmiDetail> emiDetails;
    private Cx cx;

    /**
     * Used when the framework recreates the fragment or the destination builds it. It takes
     * whatever AppConstant.DEVICE_ID holds at that moment.
     */
    public EmiDetailFragment() {
        this(AppConstant.DEVICE_ID);
    }

    public EmiDetailFragment(int id) {
        this.id = id;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPayEMIBinding.inflate(inflater, container, false);
        // The rows pay through AppConstant.DEVICE_ID, so it names this customer while the dialog is open.
        AppConstant.DEVICE_ID = id;
        recyclerView = binding.getRoot().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.back.setOnClickListener(v -> dismiss());
        binding.payEmiButton.setOnClickListener(v -> payNext());
        getData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void getData() {
        binding.progressBar22.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().emiDetail(token, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply can arrive after onDestroyView has nulled binding; then it is dropped.
                if (binding == null) {
                    return;
                }
                binding.progressBar22.setVisibility(View.GONE);
                // A missing body counts as status 0. A toast appears only when a body carries the
                // message.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    setData(response.body());
                } else if (response.body() != null) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // A failure is only logged; nothing is shown to the user.
                Log.d("EMI", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    private void setData(Status status) {
        emiDetails = status.getDeviceEmiDetail();
        cx = status.getCx();
        EmiDetailAdapter adapter = new EmiDetailAdapter(requireContext(), emiDetails, this);
        // A paid row changes the list in place; the summary follows it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only range changes are observed. notifyItemChanged reaches this, but
            // notifyDataSetChanged does not refresh the summary.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                showSummary();
            }
        });
        recyclerView.setAdapter(adapter);
        showSummary();
    }

    private void showSummary() {
        if (binding == null) {
            return;
        }
        // Status 0 is unpaid and any other value is paid. next is the first unpaid row in list
        // order. Example: statuses 1,1,0,0 give paid 2, remaining 2, and the third row next.
        int paid = 0;
        DeviceEmiDetail next = null;
        for (DeviceEmiDetail emi : emiDetails) {
            if (emi.getStatus() == 0) {
                if (next == null) {
                    next = emi;
                }
            } else {
                paid++;
            }
        }
        // EmiDetailAdapter counts this down after each payment.
        AppConstant.EMI_NUMBERS = String.valueOf(emiDetails.size() - paid);
        binding.deviceName.setText(AppConstant.DEVICE_NAME);
        // With no customer the type shows noAdded.
        binding.emiType.setText(emiType(cx == null ? null : cx.getEmiType()));
        binding.pEmi.setText(String.valueOf(paid));
        binding.rEmi.setText(AppConstant.EMI_NUMBERS);
        binding.payEmi.setText(next == null ? getString(R.string.noAdded)
                : DateUtils.formatAmount(requireContext(), next.getAmount()) + " - " + DateUtils.simpleDate(next.getEmiDate()));
        // With every instalment paid there is nothing to pay, so the button is off.
        binding.payEmiButton.setEnabled(next != null);
    }

    private String emiType(Integer type) {
        if (type == null) {
            return getString(R.string.noAdded);
        }
        // 1 is monthly and 2 is daily; any other value shows as weekly.
        return getString(type == 1 ? R.string.emiMonthly : type == 2 ? R.string.emiDaily : R.string.emiWeekly);
    }

    /**
     * Pays the first unpaid instalment through its row, which asks for confirmation first.
     */
    private void payNext() {
        for (int i = 0; emiDetails != null && i < emiDetails.size(); i++) {
            if (emiDetails.get(i).getStatus() == 0) {
                // Only a laid-out row can be clicked. For a row scrolled off screen this is null
                // and the tap does nothing; later unpaid rows are never tried.
                RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(i);
                if (row != null) {
                    row.itemView.findViewById(R.id.status).performClick();
                }
                return;
            }
        }
    }

    /**
     * Payment goes through the row's own status view, so taps are not handled here.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {

    }
}

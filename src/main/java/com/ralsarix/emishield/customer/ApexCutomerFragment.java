/*
 * Fetches the apex customer list with the stored token and shows it newest-last-first in a
 * searchable RecyclerView. onCreateView binds the views and starts getData, and setData runs on a
 * status-1 reply and wires search afterwards. A tap publishes the customer, including its
 * signature, into static AppConstant fields and opens a CustomerInfoSheet built with 2, unlike
 * AllCutomerFragment's 1. The static vi and navigation helpers let callers navigate without an
 * instance.
 */
package com.ralsarix.emishield.customer;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.CustomerListAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.bottomLayout.CustomerInfoSheet;
import com.ralsarix.emishield.fragment.HomeFragment;
import com.ralsarix.emishield.model.Customer;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApexCutomerFragment extends Fragment implements RecyclerViewOnClick {

    /**
     * Overwritten on every onCreateView; it refers to the view of the latest instance, which may
     * no longer be visible.
     */
    public static View vi;
    RecyclerView recyclerView;
    CustomerListAdapter adapter;
    List<Customer> customerList;
    private SearchView searchView;
    private ProgressBar progressBar;
    private LinearLayout noData;

    public ApexCutomerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apex_cutomer, container, false);
        vi = view;
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        searchView = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.npData);
        progressBar = view.findViewById(R.id.progressBar11);
        Button refresh = view.findViewById(R.id.refresh);
        // Runs only after every findViewById above, because getData uses progressBar immediately
        // and noData in its callback.
        getData();
        // Every press sends a fresh request; one already pending is not cancelled and may also
        // reach setData.
        refresh.setOnClickListener(view1 -> {
            getData();
        });
    }

    private void getData() {
        // The progress bar is hidden when the server answers or the call fails.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The token comes from the "userDetail" preferences and is prefixed with "Bearer " for
        // get_apex_customer.
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .get_apex_customer(token);
        // Retrofit on Android delivers these callbacks on the main thread, so views can be updated
        // directly inside them.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A late reply after the fragment is detached is dropped here, before any view or
                // context is used.
                if (!isAdded()) return;
                // A null body leaves status at 0, so the status-1 branch never dereferences the body.
                int status = 0;
                if (response.body()!=null){
                    status = response.body().getStatus();
                }
                // Example: status 1 with two customers goes to setData; status 1 with zero shows
                // noData; status 0 shows a toast with the body's message.
                if (status==1){
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getCustomer().size()>0) {
                        setData(response.body().getCustomer());
                    }else {
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                // Failure is reported by log and toast, and the list is left unchanged.
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Each successful load replaces customerList and rebuilds the layout manager and adapter, so
     * click positions index the newest list.
     */
    private void setData(List<Customer> customers){
        this.customerList = customers;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With reverse layout the last element of the list appears at the top, so [A, B, C] is
        // shown as C, B, A.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // No activity means no adapter and no search listener, so the list and the search box stay
        // unchanged.
        if (getActivity()!=null) {
            adapter = new CustomerListAdapter(getActivity(),customers,this);
            recyclerView.setAdapter(adapter);
            search();
        }
    }

    private void search() {
        // Attached only after data arrives, so text typed before the first successful load is not
        // applied.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // Each change in the query text re-runs the adapter's filter. Returning false
                    // keeps SearchView's default behaviour.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // A KEY below -1, for example -2, shows the licence dialog instead of copying anything; -1
        // or higher continues.
        if (HomeFragment.KEY<-1){
            reminderDialog();
        }else {
            // Called before every assignment, so whatever it sets cannot overwrite this customer's
            // values.
            AppConstant.reset();
            // position is an index into customerList, the list last passed to setData.
            AppConstant.DEVICE_ID = customerList.get(position).getId();
            AppConstant.DETAIL_ID = customerList.get(position).getDetailId();
            AppConstant.CX_NAME = customerList.get(position).getCxName();
            AppConstant.AUTO_LOCK = customerList.get(position).getAuto_lock_remin();
            AppConstant.DATE = customerList.get(position).getUpdatedAt();
            AppConstant.CX_MOBILE = customerList.get(position).getCxMobile();
            AppConstant.CX_ADDRESS = customerList.get(position).getCxAddress();
            AppConstant.DEVICE_NAME = customerList.get(position).getDeviceName();
            AppConstant.IMEI = customerList.get(position).getImei1();
            // The payment and document fields are set as a group only when a price exists.
            // Otherwise their initial values remain.
            if (customerList.get(position).getPrice()!=null){
                AppConstant.PRICE =  customerList.get(position).getPrice().toString();
                AppConstant.DOWN_PAYMENT = customerList.get(position).getDownPayment().toString();
                AppConstant.EMI_AMOUNT = customerList.get(position).getEmi().toString();
                AppConstant.EMI_NUMBERS = customerList.get(position).getTotelEmi().toString();
                AppConstant.DOC_IMAGE = customerList.get(position).getCxAdhaarPhoto();
                AppConstant.CX_IMAGE = customerList.get(position).getCxPhoto();
                AppConstant.DOC_NUMBER = customerList.get(position).getCxAdhaar();
            }
            if (customerList.get(position).getTerms() != null){
                AppConstant.TERMS = customerList.get(position).getTerms();
            }
            if (customerList.get(position).getEmiType() != null){
                AppConstant.TYPE = customerList.get(position).getEmiType();
            }
            if (customerList.get(position).getBillDate() != null){
                AppConstant.BILLING_DATE = customerList.get(position).getBillDate();
            }
            // The signature is stored as its toString form, and only when present. A customer
            // without one leaves SIGN null.
            if (customerList.get(position).getSign() != null){
                AppConstant.SIGN = customerList.get(position).getSign().toString();
            }

            // The sheet opens only after all fields, SIGN included, are written for this customer.
            openSheet();
        }
    }

    private void openSheet() {
        // Passes 2 where AllCutomerFragment passes 1. The sheet is shown through the child
        // fragment manager with no tag.
        CustomerInfoSheet sheet = new CustomerInfoSheet(2);
        sheet.show(getChildFragmentManager(),null);
    }

    @Override
    public void onItemLongClick(int position) {

    }
    /**
     * Static, so it needs a view inside the navigation host, such as vi, to find the
     * NavController. It uses the same action as AllCutomerFragment.edit.
     */
    public static void edit(View view){
        Navigation.findNavController(view).navigate(R.id.action_nav_all_customer_to_nav_customer);
    }
    /**
     * Navigates to the EMI detail destination through the same action AllCutomerFragment uses.
     */
    public static void emiDetail(View view){
        Navigation.findNavController(view).navigate(R.id.action_nav_all_customer_to_emiDetailFragment);
    }
    /**
     * Both buttons only dismiss the dialog.
     */
    void reminderDialog(){
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(getString(R.string.licence))
                .setMessage(getString(R.string.dontHaveLicence))
                .setNeutralButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(getString(R.string.buyLicence), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }
}

/*
 * Loads the apex customer list from the server into a searchable RecyclerView; tapping a customer
 * copies its details, including the signature, into static AppConstant fields and opens a
 * CustomerInfoSheet built with 2. onCreateView binds the views and starts getData. A reply with
 * status 1 goes to setData, which builds the adapter and only then connects the search box to the
 * adapter's filter. The adapter gets this fragment as its RecyclerViewOnClick, which is how taps
 * reach onItemClick. The public static vi and the static navigation helpers can be used without an
 * instance of the fragment.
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

public class AllCutomerFragment extends Fragment implements RecyclerViewOnClick {

    /**
     * Overwritten by every onCreateView, so it holds the view of the most recently created
     * instance, which may no longer be on screen.
     */
    public static View vi;
    RecyclerView recyclerView;
    CustomerListAdapter adapter;
    List<Customer> customerList;
    private SearchView searchView;
    private ProgressBar progressBar;
    private LinearLayout noData;

    public AllCutomerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_cutomer, container, false);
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
        // The first request starts only after every findViewById above, because getData shows
        // progressBar at once and its callbacks use noData.
        getData();
        // Each press starts a new request without cancelling one still in flight, so two replies
        // can both reach setData.
        refresh.setOnClickListener(view1 -> {
            getData();
        });
    }

    private void getData() {
        // The progress bar is hidden when the server answers or the call fails; any status but 1
        // is shown as a failure.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The saved token is read from the "userDetail" preferences and prefixed with "Bearer "
        // before being passed to get_customer.
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .get_customer(token);
        // Retrofit on Android runs the request off the main thread and delivers both callbacks on
        // the main thread, so they can change views directly.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment is detached; returning here keeps
                // getContext and the bound views from being used then.
                if (!isAdded()) return;
                // A null body leaves status at 0, so the status-1 branch is skipped and response.body()
                // is never dereferenced there.
                int status = 0;
                if (response.body()!=null){
                     status = response.body().getStatus();
                }
                // Example: status 1 with three customers goes to setData; status 1 with an empty
                // list shows noData; an HTTP error without a body shows a toast with the HTTP
                // reason phrase.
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
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Each successful load replaces customerList and builds a new layout manager and adapter, so
     * later clicks index the latest list.
     */
    private void setData(List<Customer> customers){
        this.customerList = customers;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Reverse layout puts the list's last element at the top, so [A, B, C] is shown as C, B, A
        // from top to bottom.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // Without an activity no adapter is attached and search is never wired, so the search box
        // does nothing.
        if (getActivity()!=null) {
            adapter = new CustomerListAdapter(getActivity(),customers,this);
            recyclerView.setAdapter(adapter);
            search();
        }
    }

    private void search() {
        // The listener is installed only after the first successful load, so typing before then
        // has no effect.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // Every change in the text, including clearing it, re-runs the adapter's
                    // filter. Returning false leaves SearchView's default handling in place.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Any KEY below -1, such as -2, shows the licence dialog and copies nothing; -1 and above
        // go on to fill AppConstant.
        if (HomeFragment.KEY<-1){
            reminderDialog();
        }else {
            // reset runs before any assignment, so nothing it does can overwrite the values copied
            // for this customer.
            AppConstant.reset();
            // position is looked up in customerList, the list most recently handed to setData.
            AppConstant.DEVICE_ID = customerList.get(position).getId();
            AppConstant.DETAIL_ID = customerList.get(position).getDetailId();
            AppConstant.CX_NAME = customerList.get(position).getCxName();
            AppConstant.AUTO_LOCK = customerList.get(position).getAuto_lock_remin();
            AppConstant.DATE = customerList.get(position).getUpdatedAt();
            AppConstant.CX_MOBILE = customerList.get(position).getCxMobile();
            AppConstant.CX_ADDRESS = customerList.get(position).getCxAddress();
            AppConstant.DEVICE_NAME = customerList.get(position).getDeviceName();
            AppConstant.IMEI = customerList.get(position).getImei1();
            // Price, down payment, EMI amount, EMI count and the document fields are copied
            // together, only when a price is present. When it is absent, these static fields keep
            // their initial values (AppConstant.reset).
            if (customerList.get(position).getPrice()!=null){
                AppConstant.PRICE =  customerList.get(position).getPrice().toString();
                AppConstant.DOWN_PAYMENT = customerList.get(position).getDownPayment().toString();
                AppConstant.EMI_AMOUNT = customerList.get(position).getEmi().toString();
                AppConstant.EMI_NUMBERS = customerList.get(position).getTotelEmi().toString();
                AppConstant.DOC_IMAGE = customerList.get(position).getCxAdhaarPhoto();
                AppConstant.CX_IMAGE = customerList.get(position).getCxPhoto();
                AppConstant.DOC_NUMBER = customerList.get(position).getCxAdhaar();

            }
            // Terms, EMI type and billing date are each overwritten only when non-null. Otherwise
            // the initial value remains in AppConstant.
            if (customerList.get(position).getTerms() != null){
                AppConstant.TERMS = customerList.get(position).getTerms();
            }
            if (customerList.get(position).getEmiType() != null){
                AppConstant.TYPE = customerList.get(position).getEmiType();
            }
            if (customerList.get(position).getBillDate() != null){
                AppConstant.BILLING_DATE = customerList.get(position).getBillDate();
            }
            // The sheet opens only after every AppConstant assignment for this customer has run.
            openSheet();
        }
    }

    private void openSheet() {
        // The argument is 1 here, while ApexCutomerFragment passes 2. The sheet is shown through
        // the child fragment manager without a tag.
        CustomerInfoSheet sheet = new CustomerInfoSheet(1);
        sheet.show(getChildFragmentManager(),null);
    }

    @Override
    public void onItemLongClick(int position) {

    }
    /**
     * Static, so any view inside the navigation host, such as vi, can be used to find the
     * NavController; it follows the action to the customer destination.
     */
    public static void edit(View view){
        Navigation.findNavController(view).navigate(R.id.action_nav_all_customer_to_nav_customer);
    }
    /**
     * Follows the action from the customer list to the EMI detail destination, found through the
     * view that is passed in.
     */
    public static void emiDetail(View view){
        Navigation.findNavController(view).navigate(R.id.action_nav_all_customer_to_emiDetailFragment);
    }
    /**
     * Both buttons only dismiss the dialog, and nothing else happens when either is pressed.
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

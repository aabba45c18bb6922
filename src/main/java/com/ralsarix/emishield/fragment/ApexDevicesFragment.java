/*
 * Lists the dealer's devices, fetched through ApexDeviceViewModel with a bearer token from the
 * "userDetail" preferences, and routes each tap by the device's state. onCreateView binds the
 * views and wires swipe-to-refresh, the refresh button and the sort dialog, then calls getData. On
 * a non-empty result, getData hands the list to setData, which builds a fresh DeviceListAdapter
 * and attaches the search listener. Search text and the sort dialog both drive the filter of
 * whichever adapter the adapter field holds at that moment. Before navigating, a tap copies the
 * chosen device into static fields of AppConstant, BillingFragment and CustomerDocumentFragment,
 * so the customer screens read shared static state rather than arguments.
 */
package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.ApexDeviceDetailActivity;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.DeviceListAdapter;
import com.ralsarix.emishield.customer.BillingFragment;
import com.ralsarix.emishield.customer.CustomerDocumentFragment;
import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.view_model.ApexDeviceViewModel;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentSlideshowBinding;

import java.util.ArrayList;
import java.util.List;

public class ApexDevicesFragment extends Fragment implements RecyclerViewOnClick {

    private FragmentSlideshowBinding binding;
    private LinearLayout noData;
    SharedPreferences pref;
    RecyclerView recyclerView;
    private DeviceListAdapter adapter;
    /**
     * The list last given to setData; onItemClick reads devices from it by the tapped position.
     */
    private List<Device> list;
    private SwipeRefreshLayout refreshLayout;
    private SearchView searchView;
    private ProgressBar progressBar;
    public ApexDeviceViewModel deviceViewModel;
    private final ArrayList<Device> deviceArrayList = new ArrayList<>();
    private Button filter;
    public static int filterDevice = 0;
    /**
     * Option pre-checked when the sort dialog opens. It starts at 0 (show all) and keeps the last
     * choice for as long as this fragment instance lives.
     */
    private int selectedIndex = 0;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        noData = binding.npData;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        progressBar = binding.progressBar3;
        Button refresh = binding.refresh;
        searchView = binding.search;
        filter = binding.filter;

        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);

        // Scoped to this fragment, so the same ApexDeviceViewModel instance is returned across
        // configuration changes.
        deviceViewModel = ViewModelProviders.of(this).get(ApexDeviceViewModel.class);

        refreshLayout();

        getData();

        filter();

        refresh.setOnClickListener(view -> getData());

        return root;
    }

    private void filter() {

        filter.setOnClickListener(view -> shortDialog());

    }

    private void refreshLayout() {
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner stays up for 2000 ms before the reload starts.
            refreshLayout.setRefreshing(true);
            new Handler().postDelayed(() -> {
                // The view may be gone when the delayed task runs. getViewLifecycleOwner throws
                // without a view, so getData must not run then.
                if (getView() == null) return;
                refreshLayout.setRefreshing(false);

                getData();

            }, 2000);
        });
    }

    /**
     * Called from setData once an adapter exists. The listener reads the adapter field on each
     * keystroke, so it follows any adapter built later. Returning false leaves the SearchView's
     * default handling in place.
     */
    private void search(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    private void getData(){
        progressBar.setVisibility(View.VISIBLE);
        // The token is read under the "token" key. If none is stored, the string concatenation
        // yields "Bearer null".
        String token = "Bearer "+pref.getString("token",null);

        if (getActivity()!=null){
            // The observer is tied to the view's lifecycle, so it goes with the view.
            deviceViewModel.getDeviceLiveData(token).observe(getViewLifecycleOwner(), deviceList -> {
                // A null list leaves the progress bar showing; only a delivered list hides it.
                if (deviceList != null) {

                    progressBar.setVisibility(View.GONE);
                    // A non-empty list is shown through setData, while an empty one reveals the
                    // no-data layout.
                    if (deviceList.size() > 0) {

                        setData(deviceList);
                        if (getActivity()!=null) {
                            deviceArrayList.addAll(deviceList);
                            adapter.notifyDataSetChanged();
                        }

                    } else {

                        noData.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Creates a new layout manager and adapter on every load, so any filter applied to the old
     * adapter no longer affects the list on screen.
     */
    private void setData(List<Device> deviceList) {
        list = deviceList;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout combined with stack-from-end puts the last device in the list at the top
        // of the screen.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        if (getActivity()!=null) {
            adapter = new DeviceListAdapter(getActivity(), list, this);
            recyclerView.setAdapter(adapter);
            // Registered after the adapter field is set, so the search listener never sees a
            // missing adapter from this path.
            search();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The checks run in order. A negative HomeFragment.APEX_KEY blocks every tap. A device with no
     * name does nothing. A device with no customer name goes to customer entry. Any other device
     * opens its detail screen.
     */
    @Override
    public void onItemClick(int position) {


        if (HomeFragment.APEX_KEY < 0){

            reminderDialog();
        }else if (list.get(position).getDeviceName()==null){

            showMessage();

        }else if (list.get(position).getCxName()==null){

            // Runs before the writes below, so the values written after it are the last ones set
            // for this device.
            AppConstant.reset();
            // The same id, name and IMEI are copied into three classes, and the customer entry
            // screens read them after the navigation below.
            CustomerDocumentFragment.DEVICE_ID = list.get(position).getId();

            BillingFragment.DEVICE_ID = list.get(position).getId();
            BillingFragment.DEVICE_NAME = list.get(position).getDeviceName();
            AppConstant.DEVICE_NAME = list.get(position).getDeviceName();
            AppConstant.IMEI = list.get(position).getImei1();
            AppConstant.DEVICE_ID = list.get(position).getId();
            BillingFragment.IMEI = list.get(position).getImei1();

            // requireView throws if the fragment has no view at the moment of the tap.
            Navigation.findNavController(requireView()).navigate(R.id.nav_customer);

        }else {

            Intent intent = new Intent(getActivity(), ApexDeviceDetailActivity.class);
            // The id is sent as a String extra under the "id" key, built by concatenating it onto
            // an empty string.
            intent.putExtra("id", "" + list.get(position).getId());
            startActivity(intent);

        }

    }

    private void showMessage() {
    }

    @Override
    public void onItemLongClick(int position) {

    }

    void reminderDialog(){
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(R.string.licence);

        // Both buttons only dismiss the dialog.
        alertDialogBuilder.setMessage(R.string.dontHaveLicence).setNeutralButton(R.string.cancel, (dialogInterface, i) -> {

            dialogInterface.dismiss();

        }).setPositiveButton(R.string.buyLicence, (dialogInterface, i) -> {
            dialogInterface.dismiss();

        }).show();


    }

    void removeDialog(){
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.removed);

        // The single OK button only dismisses the dialog.
        alertDialogBuilder.setMessage(R.string.deviceRemovedNoLonger).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            dialogInterface.dismiss();

        }).show();


    }


    private void shortDialog(){

        // The order of these labels fixes the indices 0 to 3 that the handler below tests.
        String[] item = {getString(R.string.shortDate), getString(R.string.shortLock), getString(R.string.shortUnlock), getString(R.string.shortRemoved)};

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        alertDialogBuilder.setTitle(R.string.shortDevice).setCancelable(true)
                .setSingleChoiceItems(item, selectedIndex, (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    // No list loaded yet, nothing to filter
                    if (adapter == null) {
                        return;
                    }

                    // Each option stores its index and passes a fixed key to the adapter's filter.
                    // For example, the third option (i=2) stores 2 and filters by "unlock", so the
                    // next dialog opens with that option checked; index 0 filters by "" to show
                    // all.
                    if (i == 0) {
                        selectedIndex = 0;
                        adapter.getFilter().filter("");
                    } else if (i == 1) {
                        selectedIndex = 1;
                        adapter.getFilter().filter("lock");
                    } else if (i == 2) {
                        selectedIndex = 2;
                        adapter.getFilter().filter("unlock");
                    } else if (i == 3) {
                        selectedIndex = 3;
                        adapter.getFilter().filter("remove");
                    }
                }).show();

    }


}

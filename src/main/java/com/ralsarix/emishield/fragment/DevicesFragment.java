/*
 * Lists the user's devices from DeviceViewModel and lets the user narrow the list by typing or by
 * a status choice. A tapped device leads to a dialog, the customer form or the detail screen.
 * getData fetches the devices with the bearer token stored in the "userDetail" preferences. Each
 * non-empty result goes to setData, which builds a new adapter, binds the search box to it and
 * reapplies the lock filter when that filter is chosen. filterChoice is the shared state: it is
 * seeded from the static filterDevice, changed by the sort dialog, and read whenever an adapter is
 * built. onItemClick looks devices up by position in list, the last list given to setData.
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
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.DeviceListAdapter;
import com.ralsarix.emishield.customer.BillingFragment;
import com.ralsarix.emishield.customer.CustomerDocumentFragment;
import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.view_model.DeviceViewModel;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentSlideshowBinding;

import java.util.ArrayList;
import java.util.List;

public class DevicesFragment extends Fragment implements RecyclerViewOnClick {
    private SearchView searchView;
    private FragmentSlideshowBinding binding;
    private LinearLayout noData;
    private ProgressBar progressBar;
    public DeviceViewModel deviceViewModel;
    private Button filter;
    private SwipeRefreshLayout refreshLayout;
    SharedPreferences pref;
    private final ArrayList<Device> deviceArrayList = new ArrayList<>();
    private DeviceListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Written by HomeFragment before it navigates here: 1 for the lock shortcut, 0 for the enroll
     * shortcut. Read once when the view is created, so the lock shortcut opens the locked devices.
     */
    public static int filterDevice = 0;
    /**
     * Last list passed to setData; onItemClick reads devices from it by position, so it stays null
     * until the first non-empty load arrives.
     */
    private List<Device> list;
    /**
     * Selected status filter: 0 shows all, 1 "lock", 2 "unlock", 3 "remove". It is also the item
     * preselected when the sort dialog opens.
     */
    private int filterChoice = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //binding
        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        //initialize
        noData = binding.npData;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        progressBar = binding.progressBar3;
        Button refresh = binding.refresh;
        searchView = binding.search;
        filter = binding.filter;
        // A pending lock shortcut is taken here and filterDevice is reset to 0, so a later visit
        // from elsewhere opens unfiltered. The choice only takes effect once setData builds the
        // adapter.
        if (filterDevice == 1) {
            filterChoice = 1;
            filterDevice = 0;
        }
        //shared pre
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        //view model
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        //refresh layout
        refreshLayout();
        //get data
        getData();
        //filter
        filter();
        //refresh
        refresh.setOnClickListener(view -> getData());
        return root;
    }

    private void filter() {
        filter.setOnClickListener(view -> shortDialog());
    }

    //refresh layout
    private void refreshLayout() {

        // A swipe keeps the spinner showing for 2000 ms, then hides it and calls getData.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);

            //reload data after a short delay
            final Handler handler = new Handler();
            // The delayed reload is skipped if the view has been destroyed in the meantime.
            handler.postDelayed(() -> {
                if (getView() == null) return;
                refreshLayout.setRefreshing(false);
                getData();
            }, 2000);
        });

    }

    //search device
    private void search() {
        // Bound again each time setData builds an adapter, so typing always filters the current
        // one. Returning false leaves the query to SearchView's own handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first non-empty load there is no adapter, so text typed then does
                // nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

    }

    //get data
    private void getData() {

        progressBar.setVisibility(View.VISIBLE);
        // If no token was saved, the header is built from the string "Bearer null".
        String authHeader = "Bearer " + pref.getString("token", null);

        // The observer is tied to the view's lifecycle, so it goes with the view.
        deviceViewModel.getDeviceLiveData(authHeader).observe(getViewLifecycleOwner(), devices -> {

            // A null emission changes nothing, so the progress bar stays visible.
            if (devices != null) {

                progressBar.setVisibility(View.GONE);
                // An empty list only shows the no-data view; the progress bar was already hidden
                // just above.
                if (devices.size() > 0) {

                    setData(devices);
                    if (getActivity() != null) {
                        deviceArrayList.addAll(devices);
                        adapter.notifyDataSetChanged();
                    }

                } else {

                    noData.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    //set device data
    private void setData(List<Device> devices) {
        list = devices;
        // Reverse layout together with stack-from-end shows the last device of the list first.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (getActivity() != null) {

            // Each load replaces the adapter with one built on the new list.
            adapter = new DeviceListAdapter(getActivity(), devices, this);
            recyclerView.setAdapter(adapter);
            //search
            search();
            // Of the status choices, only 1 ("lock") is reapplied to a newly built adapter.
            if (filterChoice == 1) {
                adapter.getFilter().filter("lock");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so this fragment holds no reference to the destroyed view hierarchy.
        binding = null;
    }

    //item click
    @Override
    public void onItemClick(int position) {
        // A device with status 3 only gets the removed-device dialog; no navigation happens.
        if (list.get(position).getDeviceStatus() == 3) {
            removeDialog();

        } else {
            // A key count below -1, for example -2, shows the licence reminder. A count of -1 or
            // higher goes on to open the device.
            if (HomeFragment.KEY < -1) {
                reminderDialog();

            } else {
                // A device with no customer name goes to the customer form, and one that has a
                // name opens its detail screen.
                if (list.get(position).getCxName() == null) {

                    // AppConstant.reset() runs first. The device's id, name and IMEI are then
                    // copied into the static fields of AppConstant, CustomerDocumentFragment and
                    // BillingFragment before navigating.
                    AppConstant.reset();
                    CustomerDocumentFragment.DEVICE_ID = list.get(position).getId();
                    BillingFragment.DEVICE_ID = list.get(position).getId();
                    BillingFragment.DEVICE_NAME = list.get(position).getDeviceName();
                    AppConstant.DEVICE_NAME = list.get(position).getDeviceName();
                    AppConstant.IMEI = list.get(position).getImei1();
                    AppConstant.DEVICE_ID = list.get(position).getId();
                    BillingFragment.IMEI = list.get(position).getImei1();

                    Navigation.findNavController(requireView()).navigate(R.id.nav_customer);
                } else {

                    Intent intent = new Intent(getActivity(), DeviceDetailActivity.class);
                    // The id is sent as a String extra under "id"; for example, id 42 becomes
                    // "42".
                    intent.putExtra("id", "" + list.get(position).getId());
                    startActivity(intent);
                }
            }


        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(int position) {

    }

    //reminder of licence
    void reminderDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(R.string.licence)
                .setMessage(R.string.dontHaveLicence)
                .setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()
                )
                .setPositiveButton(R.string.buyLicence, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();

    }

    //device removed.
    void removeDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.removed)
                .setMessage(R.string.deviceRemovedNoLonger)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss()
                )
                .show();

    }
    //sort device dialog
    private void shortDialog() {

        // The order of these four labels must match the indices 0 to 3 handled below.
        String[] item = {getString(R.string.shortDate), getString(R.string.shortLock), getString(R.string.shortUnlock),
                getString(R.string.shortRemoved)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        builder.setTitle(R.string.shortDevice)
                .setCancelable(true)
                .setSingleChoiceItems(item, filterChoice, (dialogInterface, i) -> {

                    dialogInterface.dismiss();

                    //no device list loaded yet
                    if (adapter == null) {
                        return;
                    }

                    // Each index stores its choice and passes the matching keyword to the
                    // adapter's filter; index 0 passes an empty string to show every device.
                    if (i == 0) {
                        filterChoice = 0;
                        adapter.getFilter().filter("");
                    } else if (i == 1) {
                        filterChoice = 1;
                        adapter.getFilter().filter("lock");
                    } else if (i == 2) {
                        filterChoice = 2;
                        adapter.getFilter().filter("unlock");
                    } else if (i == 3) {
                        filterChoice = 3;
                        adapter.getFilter().filter("remove");
                    }
                })
                .show();
    }

}

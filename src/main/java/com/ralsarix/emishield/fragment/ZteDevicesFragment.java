/*
 * Lists the user's devices from ZteDeviceViewModel in a RecyclerView, with pull-to-refresh, a
 * refresh button, a search box and a status filter dialog. getData observes LiveData requested
 * with a bearer token from "userDetail", and the first non-empty delivery builds the adapter in
 * setData, which also wires the search box. The search box and the filter dialog both drive the
 * adapter's Filter. Tapping an item depends on HomeFragment.ZTE_KEY, on whether the device has a
 * customer name, and on its type. An unassigned device has its id, name and IMEI copied into
 * static fields of AppConstant, BillingFragment and CustomerDocumentFragment before the customer
 * screen opens. An assigned device opens a detail activity chosen by its type.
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
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.adapter.DeviceListAdapter;
import com.ralsarix.emishield.customer.BillingFragment;
import com.ralsarix.emishield.customer.CustomerDocumentFragment;
import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.view_model.ZteDeviceViewModel;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentSlideshowBinding;

import java.util.ArrayList;
import java.util.List;

public class ZteDevicesFragment extends Fragment implements RecyclerViewOnClick {


    /**
     * Each non-empty device list that is delivered is appended here. The adapter itself is built
     * on the list field.
     */
    private final ArrayList<Device> deviceArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    SharedPreferences pref;
    public ZteDeviceViewModel deviceViewModel;
    public static int filterDevice = 0;
    private FragmentSlideshowBinding binding;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private LinearLayout noData;
    private SearchView searchView;
    private DeviceListAdapter adapter;
    private Button filter;
    /**
     * Index of the filter row chosen last, preselected when the dialog reopens. It lives as long
     * as this fragment instance.
     */
    private int filterChoice = 0;
    private List<Device> list;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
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
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it is kept across
        // configuration changes.
        deviceViewModel = ViewModelProviders.of(this).get(ZteDeviceViewModel.class);

        // Only the refresh and filter listeners are set here. The search listener waits for
        // setData because it needs an adapter.
        refreshLayout();
        getData();
        filter();
        refresh.setOnClickListener(view -> {
            getData();
        });

        return root;
    }

    private void filter() {
        filter.setOnClickListener(view ->
                shortDialog()
        );
    }

    private void refreshLayout() {
        refreshLayout.setOnRefreshListener(() -> {
            // Shows the spinner, then after 2000 ms hides it and reloads.
            refreshLayout.setRefreshing(true);
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The view can be destroyed during the 2 s delay. Without this check the callback
                // would touch views that no longer exist.
                if (getView() == null) return;
                refreshLayout.setRefreshing(false);
                getData();
            }, 2000);
        });
    }

    /**
     * Called from setData each time a new adapter is created. The listener reads the adapter
     * field, so it always filters the current adapter.
     */
    private void search() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    // Passes the raw query text. How it is matched is decided by
                    // DeviceListAdapter's Filter.
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    private void getData() {

        progressBar.setVisibility(View.VISIBLE);
        // With no stored token, pref.getString returns null and the concatenation gives "Bearer
        // null".
        String authHeader = "Bearer " + pref.getString("token", null);
        if (getActivity() != null) {
            // The observer is tied to the view's lifecycle, so it goes with the view.
            deviceViewModel.getDeviceLiveData(authHeader).observe(getViewLifecycleOwner(), devices -> {
                // A null delivery leaves the progress bar showing. An empty list hides the bar and
                // shows the no-data layout instead.
                if (devices != null) {
                    progressBar.setVisibility(View.GONE);
                    if (devices.size() > 0) {
                        setData(devices);
                        if (getActivity() != null) {
                            deviceArrayList.addAll(devices);
                            // Redraws the adapter that setData has just created.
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
     * Keeps the list so that onItemClick can look devices up by position.
     */
    private void setData(List<Device> deviceList) {
        list = deviceList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout with stack-from-end draws the last element at the top and starts the list
        // there. For example, [A, B, C] is shown as C, B, A.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (getActivity() != null) {
            // This fragment is passed as the RecyclerViewOnClick, so row taps come back to
            // onItemClick with a position.
            adapter = new DeviceListAdapter(getActivity(), list, ZteDevicesFragment.this);
            recyclerView.setAdapter(adapter);
            search();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onItemClick(int position) {
        // A negative key count shows the licence reminder instead of any navigation.
        if (HomeFragment.ZTE_KEY < 0) {
            reminderDialog();
        } else {
            // A null customer name marks a device with no customer yet. reset() runs first, so the
            // assignments below are the last values written to these statics, which the customer
            // screens read after navigation.
            if (list.get(position).getCxName() == null) {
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
                // Type 1 opens ZteDeviceDetailActivity and any other type opens
                // DeviceDetailActivity. In both cases the id travels as a String extra built by
                // concatenating it with "".
                if (list.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), ZteDeviceDetailActivity.class);
                    intent.putExtra("id", "" + list.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DeviceDetailActivity.class);
                    intent.putExtra("id", "" + list.get(position).getId());
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Licence prompt: both the cancel button and the buy button only dismiss the dialog.
     */
    void reminderDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(R.string.licence)
                .setMessage(R.string.dontHaveLicence)
                .setNeutralButton(R.string.cancel, (dialogInterface, i)
                        ->
                        dialogInterface.dismiss()
                ).setPositiveButton(R.string.buyLicence, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

    void removeDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.removed)
                .setMessage(R.string.deviceRemovedNoLonger)
                .setPositiveButton(R.string.ok, (dialogInterface, i)
                        ->
                        dialogInterface.dismiss()
                ).show();
    }

    /**
     * Maps each row to a filter constraint: 0 is "" (show all), 1 is "lock", 2 is "unlock" and 3
     * is "remove". What each constraint matches is decided by DeviceListAdapter's Filter, which
     * the search box also uses.
     */
    private void shortDialog() {

        String[] item = {
                getString(R.string.shortDate),
                getString(R.string.shortLock),
                getString(R.string.shortUnlock),
                getString(R.string.shortRemoved)
        };

        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.shortDevice)
                .setCancelable(true)
                .setSingleChoiceItems(item, filterChoice, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // No list has been loaded yet, so there is nothing to filter
                    if (adapter == null) {
                        return;
                    }
                    if (i == 0) {
                        // filterChoice only changes once an adapter exists, so the preselected row
                        // stays the same when nothing has loaded.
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
                }).show();
    }
}

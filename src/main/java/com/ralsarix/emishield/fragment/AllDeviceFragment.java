package com.ralsarix.emishield.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralsarix.shield.R;

/**
 * The devices of the three kinds side by side: one tab each for the default kind, Apex and ZTE,
 * each showing its own list.
 */
public class AllDeviceFragment extends Fragment {
    /**
     * Kept on the fragment, not the view, so a recreated view reselects the list last shown.
     */
    private int shown;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_device, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // Selected before the listener is attached, so restoring the tab does not replace the list
        // again.
        tabLayout.selectTab(tabLayout.getTabAt(shown));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After view recreation the child manager still holds the last list, so the default list
        // is put in only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.deviceContainer) == null) {
            show(0);
        }
        return view;
    }

    /**
     * Tab position to list: 1 Apex, 2 ZTE, and 0 or any other value gives the default kind.
     */
    private void show(int position) {
        shown = position;
        Fragment fragment;
        if (position == 1) {
            fragment = new ApexDevicesFragment();
        } else if (position == 2) {
            fragment = new ZteDevicesFragment();
        } else {
            fragment = new DevicesFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.deviceContainer, fragment).commit();
    }
}

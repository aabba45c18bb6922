package com.ralsarix.emishield.bottomLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralsarix.emishield.fragment.setting.DisplayMessageFragment;
import com.ralsarix.emishield.fragment.setting.FrpSettingFragment;
import com.ralsarix.emishield.fragment.setting.LockSettingFragment;
import com.ralsarix.emishield.fragment.setting.SimLockFragment;
import com.ralsarix.shield.R;

/**
 * Bottom sheet with one tab per device setting: lock settings, display message, SIM lock and FRP.
 * The selected tab's fragment replaces the previous one in the sheet.
 */
public class DeviceSettingSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_setting_sheet, container, false);
        bindView(view);
        return view;
    }

    /**
     * The listener is added before the first showSetting() call. A tab that is already selected
     * gets no onTabSelected callback, so the first fragment has to be shown by hand.
     */
    private void bindView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSetting(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getSelectedTabPosition() returns -1 when no tab is selected, which falls through to the
        // lock settings.
        showSetting(tabLayout.getSelectedTabPosition());
    }

    /**
     * Tab position to fragment: 1 display message, 2 SIM lock, 3 FRP. 0 and any other value give
     * lock settings. Each call builds a fresh fragment, so a tab's state is not kept after
     * switching away.
     */
    private void showSetting(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new DisplayMessageFragment();
        } else if (position == 2) {
            fragment = new SimLockFragment();
        } else if (position == 3) {
            fragment = new FrpSettingFragment();
        } else {
            fragment = new LockSettingFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.settingContainer, fragment).commit();
    }
}

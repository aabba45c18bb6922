package com.ralsarix.emishield.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralsarix.shield.R;

/**
 * The profile destination: personal details, bank details and password side by side as tabs.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        // Passing the fragment ties the pages to its child fragments and lifecycle, so they are
        // recreated with it.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions must line up with titles below: 0 personal, 1 bank, 2 password. Any
                // other position falls back to personal.
                if (position == 1) {
                    return new BankInfoFragment();
                } else if (position == 2) {
                    return new PasswordFragment();
                }
                return new PersonalInfoFragment();
            }

            @Override
            public int getItemCount() {
                // Must equal titles.length, or titles[position] goes out of range.
                return 3;
            }
        });
        String[] titles = {"Personal", "Bank", "Password"};
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        return view;
    }
}

package com.ralsarix.emishield.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.ralsarix.shield.R;

/**
 * The customers of the three kinds side by side: one tab each for the default kind, Apex and ZTE.
 * The three lists stay added and are only shown or hidden, so AllCutomerFragment's view (which
 * the customer sheet navigates from) stays inside this screen whichever tab is shown.
 */
public class CxFragment extends Fragment {
    /**
     * Position of the visible list. It doubles as that list's tag, since tags "0", "1" and "2"
     * match the tab positions.
     */
    private int shown;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cx, container, false);
        FragmentManager lists = getChildFragmentManager();
        // The child manager keeps the three lists when the view is recreated, so they are added
        // only the first time. Otherwise duplicates would stack in cxContainer.
        if (lists.findFragmentByTag("0") == null) {
            Fragment apex = new ApexCutomerFragment();
            Fragment zte = new ZteCutomerFragment();
            lists.beginTransaction()
                    .add(R.id.cxContainer, new AllCutomerFragment(), "0")
                    .add(R.id.cxContainer, apex, "1").hide(apex)
                    .add(R.id.cxContainer, zte, "2").hide(zte)
                    .commit();
        }
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // The tab is selected before the listener is attached, so restoring the previous tab
        // triggers no hide or show.
        tabLayout.selectTab(tabLayout.getTabAt(shown));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looked up before shown changes, so this is the list being left.
                Fragment hidden = lists.findFragmentByTag(String.valueOf(shown));
                shown = tab.getPosition();
                lists.beginTransaction().hide(hidden).show(lists.findFragmentByTag(String.valueOf(shown))).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }
}

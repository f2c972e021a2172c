/*
 * Hosts a ViewPager of emoticon category pages with a TabLayout linked to it. onViewCreated calls
 * setupPager, which finds both views and gives the pager an EmoticonPagerAdapter backed by the
 * child fragment manager. It then links tabs and pages in both directions.
 */
package com.open.whatsappchatstyle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.adapter.EmoticonPagerAdapter;

public class EmoticonTabsFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager pager;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Held only between onAttach and onDetach, and only when the host implements TabsListener.
     */
    private TabsListener mListener;

    private void setupPager(View view) {
        pager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.sliding_tabs);

        // Uses getChildFragmentManager, so the page fragments belong to this fragment and come
        // back with its view.
        EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(getChildFragmentManager(), requireContext());
        pager.setAdapter(adapter);
        // Besides setupWithViewPager, a page-change listener moves the tab indicator on a swipe,
        // and a tab-selected listener moves the pager when a tab is tapped.
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabsFromPagerAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // The pager is left out when the parent view hierarchy saves and restores its state, so a
        // recreated view does not get its page restored from the parent's saved state.
        pager.setSaveFromParentEnabled(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoticon, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TabsListener) {
            mListener = (TabsListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupPager(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface TabsListener {
    }
}

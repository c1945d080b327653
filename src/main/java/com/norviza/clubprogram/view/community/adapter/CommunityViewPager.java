/*
 * Returns the fragment at each position of a list given at construction, with the page count equal
 * to the list size.
 */
package com.norviza.clubprogram.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments (community tabs, homepage tabs) in list order.
 */
public class CommunityViewPager extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * behavior is passed straight to FragmentPagerAdapter; the list is held, not copied, so
     * changing it later without notifying the pager leaves the pager's count out of step.
     */
    public CommunityViewPager(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

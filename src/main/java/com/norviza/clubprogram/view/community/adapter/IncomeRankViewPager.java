/*
 * Serves each IncomeRankFragment of a list given at construction as the page at its index;
 * getCount is the list size.
 */
package com.norviza.clubprogram.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norviza.clubprogram.view.community.fragment.IncomeRankFragment;

import java.util.List;

/**
 * Pages the ranking boards in list order.
 */
public class IncomeRankViewPager extends FragmentPagerAdapter {

    /**
     * Typed to IncomeRankFragment, so only ranking fragments can be paged; getItem returns them
     * widened to Fragment.
     */
    private final List<IncomeRankFragment> fragments;

    public IncomeRankViewPager(@NonNull FragmentManager fm, int behavior, List<IncomeRankFragment> fragments) {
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

/*
 * Serves ViewPager2 pages from a list set after construction; the pager asks getItemCount for the
 * page count and createFragment for the fragment at each position.
 */
package com.norviza.clubprogram.view.club.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of tab fragments, one page per fragment.
 */
public class InviteRecordViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Starts empty, so the pager shows no pages until setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public InviteRecordViewPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setFragments(List<Fragment> fragments) {
        // The caller's list is kept as is, not copied; notifyDataSetChanged makes the pager read
        // the count again.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

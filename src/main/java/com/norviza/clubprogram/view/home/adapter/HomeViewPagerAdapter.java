/*
 * Hands ViewPager2 the fragment at each index of a list fixed at construction; the page count is
 * the list size.
 */
package com.norviza.clubprogram.view.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of a host fragment's page fragments, one page per fragment.
 */
public class HomeViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    /**
     * The FragmentManager and Lifecycle passed here own the page fragments and decide when they
     * are created and resumed; the list is held without copying.
     */
    public HomeViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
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

package com.pritelix.mevideos.app.module.Video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the discover header's "today" pages: one given fragment per page.
 */
public class HomeTopPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public HomeTopPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Keyed by fragment, so a new list of pages gets its own fragments rather than the ones the
     * fragment manager kept from an earlier list.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}

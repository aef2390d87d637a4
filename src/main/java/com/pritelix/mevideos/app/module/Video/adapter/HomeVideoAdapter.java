/*
 * Backs a ViewPager with a fixed list of fragments and optional titles; count, items and titles
 * are all looked up by position in those lists.
 */
package com.pritelix.mevideos.app.module.Video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pager: one fragment per page with its tab title (titles may be null when the pager has
 * no tabs).
 */
public class HomeVideoAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public HomeVideoAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // A null list becomes an empty one, giving a pager with no pages instead of a failure in
        // getCount.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the fragment list; any page without a title gets
        // null.
        if (titles == null || position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    /**
     * Keyed by fragment, so a reloaded list of pages (e.g. new categories) gets its own fragments
     * rather than the ones the fragment manager kept from an earlier list.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}

/*
 * Reuses HomeVideoAdapter with null titles, so getPageTitle returns null for every page and the
 * pager shows the fragments in list order.
 */
package com.pritelix.mevideos.app.module.Video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;

import java.util.List;

/**
 * Pager of the discover header's "today" pages: one given fragment per page, without tabs.
 */
public class HomeTopPagerAdapter extends HomeVideoAdapter {

    public HomeTopPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}

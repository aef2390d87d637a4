/*
 * Category video screen: scrollable tabs over a ViewPager with one ChannelTypeListFragment per
 * category id, taking the first five entries of R.array.newCateIds. Tab titles come from the
 * categories stored through CateDao, and HomeVideoAdapter pairs them with the fragments by index.
 * start() opens the screen with an optional tab position in the "cate_position" extra.
 * initChildView reads that extra and scrolls to the tab once the adapter is set.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.InterestCatesBean;
import com.pritelix.mevideos.app.db.dao.CateDao;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.Video.fragment.ChannelTypeListFragment;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.ft.core.module.BaseActivity;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class CateVideoActivity extends BaseActivity {
    TabLayout     tabLayout;
    ViewPager     viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_typeofvideo;
    }

    @Override
    protected void initChildView() {
        tabLayout.setupWithViewPager(viewPager);
        // With five pages, a limit of 5 on each side keeps every page created, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(5);
        initFragmetns();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Titles come from the database and fragments from the resource array. They match only if
        // the stored categories are in the same order as the array.
        HomeVideoAdapter homeAdapter = new HomeVideoAdapter(getSupportFragmentManager(), initFragmetns(), getTitles());
        viewPager.setAdapter(homeAdapter);
        ViewUtils.setTabIndicatorWidth(tabLayout);
        // The default is -1, and only positive values move the pager, because position 0 is
        // already selected. For example, start(context, 3) smooth-scrolls to the fourth tab.
        int position = getIntent().getIntExtra("cate_position", -1);

        if (position > 0) {
            KLog.e("position: " + position);
            viewPager.setCurrentItem(position, true);
        }

    }

    /**
     * Returns an empty list when the DAO yields null or no rows; otherwise there is one title per
     * stored category, in query order.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        List<InterestCatesBean> datas = CateDao.getInstance()
                                               .queryAllCates();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                titles.add(datas.get(i)
                                .getNewCateName());
            }
        }
        return titles;
    }

    @Override
    protected void initData() {

    }

    public void rightSearch() {

        // Opens the search screen with an empty string as its argument.
        SearchActivity.start(this, "");
    }

    public void leftBack() {
        finish();
    }


    /**
     * Creates exactly five fragments, so R.array.newCateIds must hold at least five entries or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    private List<Fragment> initFragmetns() {
        List<Fragment> fragments = new ArrayList<>();
        String[] cateNames = getResources().getStringArray(R.array.newCateIds);
        for (int i = 0; i < 5; i++) {
            fragments.add(ChannelTypeListFragment.newInstance(cateNames[i]));
        }

        return fragments;
    }

    /**
     * The int is stored under "cate_position", which initChildView reads back to pick the opening
     * tab.
     */
    public static void start(Context context, int items) {
        Intent intent = new Intent(context, CateVideoActivity.class);
        intent.putExtra("cate_position", items);
        context.startActivity(intent);
    }
}

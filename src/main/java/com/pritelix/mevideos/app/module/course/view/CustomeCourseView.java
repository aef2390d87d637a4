/*
 * A relative layout that holds a tab indicator linked to a view pager, and lets a caller fill the
 * pager with fragments and tab titles. Every constructor runs init, so both child views exist
 * before any setter is called. setViewPagerAdapter must run before pages show, and its
 * four-argument form can then open the second page.
 */
package com.pritelix.mevideos.app.module.course.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.HomeIndecatorUtils;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.socks.library.KLog;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CustomeCourseView extends RelativeLayout {

    private ViewPager viewPager;
    private MagicIndicator tabLayout;
    private Context contexts;
    private HomeVideoAdapter myFragmentAdapter;

    public CustomeCourseView(Context context) {
        super(context);
        init(context);
    }

    public CustomeCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomeCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view itself and then looks up both children; the context is
     * kept so the indicator navigator can be built later.
     */
    public void init(Context contexts) {
        this.contexts = contexts;
        View.inflate(contexts, R.layout.course_buttomview, this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }


    public void setViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, List<String> tabList) {
        KLog.e("setviewPagerAdappter");
        myFragmentAdapter = new HomeVideoAdapter(fragmentManager, list, tabList);
        viewPager.setAdapter(myFragmentAdapter);
        // Keeps two pages on each side of the current one alive, so with three tabs every fragment
        // stays loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        myFragmentAdapter.notifyDataSetChanged();
        // The navigator is built from the same tabList that was handed to the adapter.
        tabLayout.setNavigator(HomeIndecatorUtils.get().setCommonIndicator(contexts, tabList, viewPager));
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    /**
     * 第一次进入指定页面
     */
    public void setViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, List<String> tabList, boolean isFristGoOnetate) {
        KLog.e("setviewPagerAdappter");
        setViewPagerAdapter(fragmentManager, list, tabList);
        if (isFristGoOnetate) {
            // Index 1 is the second page; ViewPager clamps the index when there are fewer pages.
            viewPager.setCurrentItem(1);
        }
    }

    public void setViewPagerItemChangeListener(ViewPager.OnPageChangeListener mListener) {
        // This adds a listener rather than replacing one, so repeated calls stack listeners.
        viewPager.addOnPageChangeListener(mListener);
    }

}

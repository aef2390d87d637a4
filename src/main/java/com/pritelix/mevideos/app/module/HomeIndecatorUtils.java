/*
 * Creates a configured CommonNavigator from a list of titles and an optional pager. The adapter it
 * installs draws one colour-fading title per tab and one fixed-width line indicator, and each
 * title's click handler moves the pager to that title's index. Every call returns a new navigator,
 * so one shared instance of the helper serves all screens.
 */
package com.pritelix.mevideos.app.module;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pritelix.mevideos.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tab strip (MagicIndicator navigator) used above the app's pagers, in the look of the
 * search screen's tabs: grey titles, the selected one dark, a short yellow line under it. Tapping
 * a title switches the pager; callers still bind the indicator to the pager with ViewPagerHelper.
 */
public class HomeIndecatorUtils {

    /** Up to this many tabs share the width evenly; more tabs scroll. */
    private static final int ADJUST_MAX = 4;

    private static final HomeIndecatorUtils INSTANCE = new HomeIndecatorUtils();

    private HomeIndecatorUtils() {
    }

    public static HomeIndecatorUtils get() {
        return INSTANCE;
    }

    public CommonNavigator setCommonIndicator(Context context, List<String> titles, final ViewPager viewPager) {
        // Copies the titles so the count and texts stay fixed even if the caller later changes its
        // own list; a null list becomes an empty strip with no tabs.
        final List<String> tabs = titles == null ? new ArrayList<String>() : new ArrayList<>(titles);
        CommonNavigator navigator = new CommonNavigator(context);
        // For example, 3 tabs give adjust mode with equal widths, 5 tabs give a scrolling strip,
        // and 0 tabs also turn adjust mode off.
        navigator.setAdjustMode(tabs.size() > 0 && tabs.size() <= ADJUST_MAX);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view fades between the normal and selected colours as the pager
                // scrolls, rather than switching at once.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.fire_gray));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.fire_black));
                titleView.setText(tabs.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a pager the titles still draw, but tapping them does nothing.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the given width under every tab, whatever the
                // title's length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(36.0F);
                indicator.setColors(ContextCompat.getColor(context, R.color.fire_yellow));
                return indicator;
            }
        });
        return navigator;
    }
}

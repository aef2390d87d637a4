/*
 * Home video screen: a ViewPager with two tabs, VideoListFragment first and FocusFragment second,
 * under a top bar that fades in as content scrolls. Scroll positions arrive as UpdateObj values
 * from the DObservable singleton. The observer is registered in onResume and removed in onPause,
 * so the bar reacts only while the fragment is resumed. Each value goes through setTopAlpha and
 * getAlpha, which derive the bar's background alpha and choose between two styles for the icon and
 * tab text. The header icons swap when the page changes, and their click methods open the search
 * or user-recommendation screens.
 */
package com.pritelix.mevideos.app.module.Video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.module.Video.activity.RecomandUserActivity;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.Video.fragment.FocusFragment;
import com.pritelix.mevideos.app.module.Video.fragment.VideoListFragment;
import com.pritelix.mevideos.app.module.Video.manager.DObservable;
import com.pritelix.mevideos.app.module.Video.manager.Observer;
import com.pritelix.mevideos.app.module.Video.manager.UpdateObj;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.ft.core.module.BaseFragment;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    public final String TAG = this.getClass()
                                  .getName()
                                  .toString();
    TabLayout      tabLayout;
    ViewPager      viewPager;
    RelativeLayout mRlTop;
    /**
     * White background of the top bar. Its alpha runs from 0 (fully clear) to 255 (opaque white)
     * and is set by setTopAlpha.
     */
    private ColorDrawable                 cd;
    public  ImageView     imgRightMenu;
    public  ImageView     imgRigthAdd;
    public  View          viewBottomLine;
    /**
     * Tab titles, kept in the same index order as fragments. Both lists are handed to
     * HomeVideoAdapter together.
     */
    private List<String>  titless    = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String         SEARCH_TAG;
    private String         ADD_TAG;
    /**
     * Receives scroll updates from DObservable and forwards obj.scrollY to setTopAlpha, which
     * recolours the top bar.
     */
    Observer observer = new Observer() {
        @Override
        public void changeList(UpdateObj obj) {
            Log.e("view", "date: " + obj.toString());
            setTopAlpha(obj.scrollY);
        }
    };
    private VideoListFragment fragment;

    /**
     * Both strings are read through the application context, so VideoApplication must already have
     * a context when this fragment is constructed.
     */
    public VideoFragment() {
        SEARCH_TAG = VideoApplication.getAppContext()
                                     .getResources()
                                     .getString(R.string.search_tag)
                                     .toString();
        ADD_TAG = VideoApplication.getAppContext()
                                  .getResources()
                                  .getString(R.string.add_tag)
                                  .toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * This method dereferences tabLayout, viewPager, mRlTop and the icon fields, so the view
     * binder must have filled them before it runs.
     */
    @Override
    protected void initChildView(View parentView) {
        tabLayout.setupWithViewPager(viewPager);
        titless.add("发现");
        titless.add("关注");
        // The bar starts at alpha 0, so it stays see-through until the first scroll value of 600
        // or more arrives.
        cd = new ColorDrawable(Color.rgb(255, 255, 255));
        cd.setAlpha(0);
        mRlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("RlTop  clcikListener  ");
            }
        });
        mRlTop.setBackgroundDrawable(cd);
        int SDKVersion = Build.VERSION.SDK_INT;
        fragment = new VideoListFragment();
        FocusFragment focusFragment = new FocusFragment();
        fragments.add(fragment);
        fragments.add(focusFragment);
        // Page 0 is the video list and page 1 is the focus list; onPageSelected below depends on
        // this order.
        viewPager.setAdapter(new HomeVideoAdapter(getChildFragmentManager(), fragments, titless));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the search icon and hides the add icon and the bottom line; page 1
                // does the reverse. No other position exists with two fragments.
                if (position == 0) {
                    imgRightMenu.setVisibility(View.VISIBLE);
                    imgRigthAdd.setVisibility(View.GONE);

                    viewBottomLine.setVisibility(View.GONE);

                } else if (position == 1) {
                    imgRigthAdd.setVisibility(View.VISIBLE);
                    imgRightMenu.setVisibility(View.GONE);

                    viewBottomLine.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewUtils.setTabIndicatorWidth(tabLayout);
    }

    /**
     * Click target for imgRightMenu, set up by the view binder.
     */
    public void onclick() {
        getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Click target for imgRigthAdd, set up by the view binder.
     */
    public void imgRightAdd() {
        getActivity().startActivity(new Intent(getActivity(), RecomandUserActivity.class));
    }

    public void setRecyclerViewScrollListener(RecyclerViewScrollListener scrollListener) {
    }

    /**
     * 根据滑动距离实时设置顶部透明度
     *
     * @param scrollY 滑动Y值
     */
    public void setTopAlpha(int scrollY) {
        //文字变化,btn变化
        cd.setAlpha(getAlpha(scrollY, 255f));
        // With a maximum of 1, getAlpha returns 1 for scrollY above 1000. It returns 0 below 600,
        // and also from 600 up to just under 1000, because 0.001 * scrollY lies below 1 there and
        // the int cast truncates it. Only a scroll past 1000 selects the opaque style.
        int i = getAlpha(scrollY, 1f);
        if (i == 1) {
            imgRightMenu.setBackgroundResource(R.mipmap.abc_main_search_selector);
            tabLayout.setTabTextColors(getColors(R.color.main_tab_n_n), getColors(R.color.coments_vidro));
        } else {
            imgRightMenu.setAlpha(i);
            imgRightMenu.setBackgroundResource(R.mipmap.abc_search);
            tabLayout.setTabTextColors(getColors(R.color.white), getColors(R.color.white));
        }

    }

    /**
     * Reads the colour through getActivity(), so the fragment must be attached to an activity when
     * this is called.
     */
    private int getColors(int id) {
        return getActivity().getResources()
                            .getColor(id);
    }

    /**
     * 获取透明度的颜色度
     *
     * @param scrolly 滑动Y值
     * @param alpha   透明度值
     * @return 返回透明度
     */
    private int getAlpha(int scrolly, float alpha) {
        // Piecewise: full alpha above 1000, zero below 600, and linear in between. With a maximum
        // of 255, scrollY 800 gives 255 / 1000 * 800 = 204, while scrollY 500 gives 0 and scrollY
        // 1200 gives 255.
        if (scrolly > 1000) {
            return (int) alpha;
        } else {
            if (scrolly < 600) {
                return 0;
            } else {
                return (int) (alpha / 1000 * scrolly);
            }
        }
    }

    public interface RecyclerViewScrollListener {
        void isShowRefreshView(boolean isShow);
    }

    @Override
    public void onResume() {
        // Registered on each resume and removed on each pause, so the fragment is registered at
        // most once while it is visible.
        DObservable.getInstance()
                   .addObserver(observer);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Removing here stops DObservable from calling setTopAlpha, which touches views, while the
        // fragment is paused.
        DObservable.getInstance()
                   .deleteObserver(observer);
        super.onPause();
    }
}

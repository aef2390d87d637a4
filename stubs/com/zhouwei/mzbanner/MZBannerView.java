/*
 * Stand-in for the MZBannerView 2.x library (com.zhouwei.mzbanner.MZBannerView): a banner made of a
 * ViewPager over the pages given to setPages, a row of indicator dots at the bottom and optional
 * autoplay (start/pause, one page every setDelayedTime ms, wrapping from the last page to the
 * first). Page positions reported to listeners are indexes into the given list.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    /** Receives taps on a banner page; position indexes the list given to setPages. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;

    private int mIndicatorResUnselected;
    private int mIndicatorResSelected;
    private boolean mIndicatorVisible = true;

    private int mDelayedTime = 3000;
    /** Set by start(), cleared by pause(); touches and detaching only suspend the timer. */
    private boolean mAutoPlay;
    private boolean mTimerPosted;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            mTimerPosted = false;
            int count = mDatas.size();
            if (!mAutoPlay || count < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= count) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postTimer();
        }
    };

    /**
     * Only the standard view attributes in attrs reach the super class; this stub reads none of
     * the library's own banner attributes, such as looping, MZ mode or indicator alignment, and
     * has no one-argument constructor like the real view.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // The pager fills the whole banner and gets no page transformer here, while the real view
        // by default insets it and scales the neighbouring pages into view (its MZ mode).
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mIndicatorContainer, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /**
     * Shows one page per item of datas. The creator is asked for a new holder for every page view;
     * the holder creates the view and binds the item. The banner starts on the first page.
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = mzHolderCreator;
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setOffscreenPageLimit(Math.max(1, Math.min(mDatas.size(), 3)));
        buildIndicators();
        updateIndicators(mViewPager.getCurrentItem());
        if (mAutoPlay) {
            // New pages restart the interval.
            cancelTimer();
            postTimer();
        }
    }

    /** Drawables for the dots of the other pages and of the current page. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorResUnselected = unSelectRes;
        mIndicatorResSelected = selectRes;
        if (!mIndicators.isEmpty()) {
            updateIndicators(mViewPager.getCurrentItem());
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        mIndicatorContainer.setVisibility(visible && mDatas.size() > 0 ? VISIBLE : GONE);
    }

    /** The listener gets the pager's callbacks; positions are indexes into the page list. */
    public void addPageChangeLisnter(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null) {
            mViewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    /** Time in ms each page stays before autoplay moves on. */
    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /** Starts autoplay; it runs only while there are at least two pages. */
    public void start() {
        mAutoPlay = true;
        cancelTimer();
        postTimer();
    }

    /** Stops autoplay until the next start(). */
    public void pause() {
        mAutoPlay = false;
        cancelTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The user's finger holds the page: the timer is suspended while touching.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mAutoPlay) {
                    postTimer();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            postTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private void postTimer() {
        if (mTimerPosted || mDatas.size() < 2) {
            return;
        }
        mTimerPosted = true;
        mHandler.postDelayed(mAdvance, mDelayedTime);
    }

    private void cancelTimer() {
        mTimerPosted = false;
        mHandler.removeCallbacks(mAdvance);
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        setIndicatorVisible(mIndicatorVisible);
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < mIndicators.size(); i++) {
            ImageView dot = mIndicators.get(i);
            boolean selected = i == current;
            int res = selected ? mIndicatorResSelected : mIndicatorResUnselected;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setImageDrawable(defaultDot(selected));
            }
        }
    }

    /** Dot used when no indicator drawables were given: white for the current page, grey else. */
    private Drawable defaultDot(boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? 0xFFFFFFFF : 0x88FFFFFF);
        d.setSize(dp(6), dp(6));
        return d;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Exactly one page per item in this stub, so autoplay jumps back from the last page to
            // the first; the real banner, looping by default, reports a much larger count and
            // keeps scrolling forward.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = mHolderCreator == null ? null
                    : (MZViewHolder<T>) mHolderCreator.createViewHolder();
            if (holder == null) {
                throw new IllegalStateException("MZHolderCreator returned no MZViewHolder");
            }
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

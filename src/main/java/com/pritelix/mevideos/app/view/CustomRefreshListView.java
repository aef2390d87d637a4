/*
 * Hides a header row and a footer row by giving each a negative top padding equal to its measured
 * height, and reveals them by changing that padding. onTouchEvent moves the header through pull,
 * release and refreshing states, using the first visible position that onScroll records.
 * onScrollStateChanged starts load-more. The list registers itself as its own scroll listener and
 * forwards each event to the listener given to setOnScrollListener, so both keep working. Callers
 * must call closeRefresh and closeLoadMore when their work ends, or the matching gesture stays
 * blocked.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom.
 * <p>
 * Pulling down at the top past the header's height and letting go calls onPullRefresh; the
 * header stays until closeRefresh. Reaching the last row when the list comes to rest calls
 * onLoadingMore and shows the footer, whose text showText changes; no further load starts until
 * closeLoadMore. noRefresh turns pull-to-refresh off.
 */
public class CustomRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * PULL covers a header that is hidden or pulled less than its height. RELEASE means it is
     * pulled far enough. REFRESHING means the list is waiting for closeRefresh.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;
    /**
     * The header moves by one px for every two px the finger moves.
     */
    private static final float PULL_RATIO = 0.5f;

    private View headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    /**
     * Measured once in init; both the hidden padding and the release threshold depend on it.
     */
    private int headerHeight;

    private View footerView;
    private TextView footerText;
    private int footerHeight;

    private OnRefreshListener onRefreshListener;
    /**
     * The caller's scroll listener, kept here so that this list stays registered as the real one.
     */
    private OnScrollListener outerScrollListener;
    private boolean canRefresh = true;
    private boolean isLoadingMore;
    private int refreshState = STATE_PULL;
    /**
     * -1 means no start position is recorded for the current gesture.
     */
    private float downY = -1;
    /**
     * Latest first visible adapter position from onScroll; 0 means the header row is at the top.
     */
    private int firstVisibleItem;

    public CustomRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The cast truncates, so fractional pixels are dropped.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout buildBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, dp(12), 0, dp(12));
        return bar;
    }

    private TextView buildText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.parseColor("#999999"));
        return text;
    }

    private ProgressBar buildProgress(Context context) {
        ProgressBar progress = new ProgressBar(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(8);
        progress.setLayoutParams(lp);
        return progress;
    }

    private void init(Context context) {
        LinearLayout header = buildBar(context);
        headerProgress = buildProgress(context);
        headerText = buildText(context);
        header.addView(headerProgress);
        header.addView(headerText);
        headerView = header;
        // measure(0, 0) passes an unspecified spec in both directions, so the height is the
        // header's natural height before any layout.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        // A negative top padding equal to the height slides the content out of the row, which
        // hides the header without removing it.
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Added as a non-selectable row at position 0 of the list.
        addHeaderView(headerView, null, false);
        showHeaderState(STATE_PULL);

        LinearLayout footer = buildBar(context);
        footer.addView(buildProgress(context));
        footerText = buildText(context);
        footerText.setText("加载更多...");
        footer.addView(footerText);
        footerView = footer;
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView, null, false);

        // Registers on the ListView itself. This class's own setOnScrollListener only stores the
        // caller's listener, so this registration is never replaced.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is kept and forwarded from onScroll and onScrollStateChanged. Passing it to
        // super would remove this class's pull and load-more tracking.
        outerScrollListener = l;
    }

    /**
     * Turns pull-to-refresh off; load-more still works.
     */
    public void noRefresh() {
        canRefresh = false;
        // Hides the header in case it was showing; refreshState is left as it is.
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * Text of the load-more footer, e.g. "加载更多..." or "到底了".
     */
    public void showText(String text) {
        footerText.setText(text);
    }

    /**
     * Hides the footer and allows the next load-more.
     */
    public void closeLoadMore() {
        isLoadingMore = false;
        footerView.setPadding(0, -footerHeight, 0, 0);
    }

    /**
     * Hides the header after a refresh.
     */
    public void closeRefresh() {
        refreshState = STATE_PULL;
        showHeaderState(STATE_PULL);
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    private void showHeaderState(int state) {
        switch (state) {
            case STATE_PULL:
                headerText.setText("下拉刷新");
                headerProgress.setVisibility(GONE);
                break;
            case STATE_RELEASE:
                headerText.setText("释放刷新");
                headerProgress.setVisibility(GONE);
                break;
            case STATE_REFRESHING:
                headerText.setText("正在刷新...");
                headerProgress.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, or with refresh turned off, the gesture goes straight to the ListView.
        if (!canRefresh || refreshState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No start position is recorded yet, so this first move becomes the start and the
                // pull is measured from here.
                if (downY == -1) {
                    downY = ev.getY();
                }
                // The finger distance is halved. With a 48 px header, a 120 px finger move gives
                // dy 60 and paddingTop 12, which is at least 0 and so RELEASE. An 80 px move gives
                // -8 and stays PULL.
                float dy = (ev.getY() - downY) * PULL_RATIO;
                // Only a downward pull while the header row is the first visible one.
                if (dy > 0 && firstVisibleItem == 0) {
                    int paddingTop = (int) (dy - headerHeight);
                    headerView.setPadding(0, paddingTop, 0, 0);
                    int state = paddingTop >= 0 ? STATE_RELEASE : STATE_PULL;
                    // The header text changes only when the state changes, not on every move.
                    if (state != refreshState) {
                        refreshState = state;
                        showHeaderState(state);
                    }
                    // The ListView gets a cancel instead of the move, so it neither scrolls nor
                    // keeps a row pressed while the header is pulled. The move itself is consumed,
                    // and the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (refreshState == STATE_RELEASE) {
                    // Padding 0 keeps the header fully shown while the listener works. The
                    // REFRESHING state also turns the pull handling off until closeRefresh.
                    refreshState = STATE_REFRESHING;
                    showHeaderState(STATE_REFRESHING);
                    headerView.setPadding(0, 0, 0, 0);
                    if (onRefreshListener != null) {
                        onRefreshListener.onPullRefresh();
                    }
                } else if (refreshState == STATE_PULL) {
                    // Not pulled far enough, so the header slides back out of view.
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount includes the header and the footer, so the last visible position reaches
        // getCount() - 1 only when the footer row is on screen. The last check keeps an adapter
        // with no rows from starting a load. Only the idle state counts, so a fling that passes
        // the end triggers nothing until it stops.
        if (scrollState == SCROLL_STATE_IDLE && !isLoadingMore && getAdapter() != null
                && getLastVisiblePosition() >= getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            isLoadingMore = true;
            footerView.setPadding(0, 0, 0, 0);
            // Scrolls to the footer so the loading row that was just shown is in view.
            setSelection(getCount() - 1);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadingMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recorded for onTouchEvent, which pulls the header only when this is 0.
        this.firstVisibleItem = firstVisibleItem;
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface OnRefreshListener {
        /**
         * The list was pulled down and released; call closeRefresh when done.
         */
        void onPullRefresh();

        /**
         * The last row came into view; call closeLoadMore when done.
         */
        void onLoadingMore();
    }
}

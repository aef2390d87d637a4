/*
 * init builds two full-size child layers: a loading spinner with text, and a message with a retry
 * button. Only one of them is shown at a time. Each show method makes this view visible and picks
 * a layer. showSuccess hides this view but leaves the layers as they were, and the next show call
 * sets them again. The retry button's handler calls showLoading and then the listener, so the
 * listener may switch the state straight away.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cover laid over a page's content that tells the user why the content is not there yet.
 * <p>
 * It starts hidden, so the content shows until a page asks for a state. showEmpty, showError and showNoNetwork switch to a message;
 * the error and no-network messages carry a retry button, which goes back to loading and calls
 * the OnRefreshListener. showSuccess hides the whole view so the content shows through. Each
 * show* call makes the view visible again.
 */
public class NetworkStateView extends FrameLayout {
    private LinearLayout loadingView;
    private LinearLayout messageView;
    private TextView messageText;
    private TextView retryButton;
    private OnRefreshListener onRefreshListener;

    public NetworkStateView(Context context) {
        super(context);
        init(context);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // A background from XML is kept. The white default makes the cover hide what lies under
        // it.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Swallows touches so the content under the cover cannot be used meanwhile.
        setClickable(true);

        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        loadingView.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        TextView loadingText = newText(context, "加载中...");
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(10);
        loadingView.addView(loadingText, textLp);
        // Both layers fill the view and are stacked in this FrameLayout, so whichever one is left
        // visible covers the whole space.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setGravity(Gravity.CENTER);
        messageText = newText(context, "");
        messageView.addView(messageText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryButton = newText(context, "点击重试");
        retryButton.setTextColor(Color.parseColor("#333333"));
        retryButton.setPadding(dp(20), dp(8), dp(20), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        bg.setCornerRadius(dp(16));
        retryButton.setBackground(bg);
        LinearLayout.LayoutParams retryLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryLp.topMargin = dp(16);
        messageView.addView(retryButton, retryLp);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes first, so a listener that calls showSuccess or showError at
                // once is not overwritten afterwards.
                showLoading();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Hidden at start; the first show call makes it visible.
        setVisibility(GONE);
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        // Hides any message layer left from an earlier error.
        messageView.setVisibility(GONE);
    }

    public void showSuccess() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        showMessage("暂无数据", false);
    }

    public void showError() {
        showMessage("加载失败", true);
    }

    public void showNoNetwork() {
        showMessage("网络不可用，请检查网络设置", true);
    }

    private void showMessage(String text, boolean retry) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageText.setText(text);
        // showEmpty passes false, so it has no retry button; showError and showNoNetwork pass
        // true.
        retryButton.setVisibility(retry ? VISIBLE : GONE);
    }

    public interface OnRefreshListener {
        /**
         * The user asked to load again from the error or no-network message.
         */
        void onRefresh();
    }
}

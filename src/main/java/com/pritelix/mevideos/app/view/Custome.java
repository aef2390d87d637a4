/*
 * Keeps a copy of a text list and an index into it. A Runnable on a main-thread Handler advances
 * the index every three seconds, shows the next text through TextSwitcher's animated switch, and
 * then reposts itself. setText jumps straight to a text without animation and moves the index to
 * it. The style setters store size, colour and single-line mode and reapply them to the TextViews
 * the switcher already holds; makeView uses the stored values for any views made later. Set the
 * list before calling startAutoScroll, which schedules rolling only when the list already has two
 * or more texts.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Search-box hint that rolls upward through a list of texts, one every three seconds, once
 * startAutoScroll is called. getCurrentIndex tells which text of the list is showing.
 */
public class Custome extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long SCROLL_INTERVAL = 3000;
    private static final long ANIM_DURATION = 400;

    private final List<String> textList = new ArrayList<>();
    /**
     * Bound to the main looper, so the rolling runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex = 0;
    private boolean autoScroll;
    private boolean singleLine;
    private float textSizeSp = 14;
    private int textColor = 0xFF999999;

    /**
     * Stops without reposting once autoScroll is off or the list is empty. The index wraps: with
     * three texts, index 2 goes to 0.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || textList.size() == 0) {
                return;
            }
            currentIndex = (currentIndex + 1) % textList.size();
            // Calls TextSwitcher's setText, which animates to the next child. This class's own
            // setText would show the text at once instead.
            Custome.super.setText(textList.get(currentIndex));
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public Custome(Context context) {
        super(context);
        init();
    }

    public Custome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The style fields already hold their defaults here, because field initializers run before
        // init; views made by makeView at this point get those defaults.
        setFactory(this);
        // The incoming text slides up from one own height below into place, and the outgoing text
        // slides from its place to one height above. Together they give the upward roll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(textColor);
        if (singleLine) {
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void applyStyleToChildren() {
        // Every TextView child is restyled, so the next switch looks the same as the current text.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                applyStyle((TextView) child);
            }
        }
    }

    /**
     * The texts to roll through. The index starts again at 0.
     */
    public void setTextList(List<String> list) {
        textList.clear();
        // A null list leaves the list empty, and the Runnable then stops on its next tick.
        if (list != null) {
            textList.addAll(list);
        }
        currentIndex = 0;
    }

    /**
     * Shows text at once; when it is one of the list's texts, rolling goes on from there.
     */
    public void setText(String text) {
        // indexOf matches with equals, so with duplicate texts the first one wins. A text that is
        // not in the list leaves the index unchanged.
        int index = textList.indexOf(text);
        if (index >= 0) {
            currentIndex = index;
        }
        // setCurrentText changes the showing child without animation.
        setCurrentText(text);
    }

    public void setSingleLine() {
        singleLine = true;
        applyStyleToChildren();
    }

    /**
     * Size in sp.
     */
    public void setTextSize(int size) {
        textSizeSp = size;
        applyStyleToChildren();
    }

    public void setTextColor(int color) {
        textColor = color;
        applyStyleToChildren();
    }

    /**
     * Index in the text list of the text showing now; 0 when there is no list.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void startAutoScroll() {
        // Removing the callback first keeps repeated calls from running two loops, which would
        // roll twice as fast.
        handler.removeCallbacks(scrollRunnable);
        autoScroll = true;
        // With one text or none there is nothing to roll, so nothing is scheduled even though
        // autoScroll is on.
        if (textList.size() > 1) {
            handler.postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting while detached. autoScroll stays set, so onAttachedToWindow resumes the
        // rolling.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }
}

/*
 * Sets single-line marquee ellipsizing with endless repeats and reports itself as always focused,
 * because TextView runs a marquee only when the view is focused or selected.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line title that scrolls sideways forever when it is too long to fit. It runs without
 * focus, so it also scrolls inside a window that never takes focus (the floating audio window).
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // Selected so the marquee starts as soon as the text is too long to fit.
        setSelected(true);
    }

    /**
     * A null content shows an empty line.
     */
    public void setContent(String content) {
        setText(content == null ? "" : content);
        // Re-selecting restarts the marquee for the new text.
        setSelected(false);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Always true, so TextView treats the view as focused and keeps the marquee running.
        return true;
    }
}

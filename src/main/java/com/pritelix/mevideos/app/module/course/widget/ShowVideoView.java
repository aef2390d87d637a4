/*
 * A VideoView that ignores the video's own size when measuring and takes whatever size the
 * parent's specs give it.
 */
package com.pritelix.mevideos.app.module.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ShowVideoView extends VideoView {
    public ShowVideoView(Context context) {
        super(context);
    }

    public ShowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED; match_parent in a parent 1080 wide gives 1080.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}

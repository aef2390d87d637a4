/*
 * Adds a global layout listener to the first child of the activity's content frame. On each layout
 * pass it measures the window's visible frame and, when that height has changed, sets the child's
 * layout height either to the visible height or back to the height it had at the first change.
 * Call assistActivity after setContentView so the child exists. The listener keeps this object
 * alive for as long as the view tree lasts.
 */
package com.pritelix.mevideos.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the input box of a screen visible above the soft keyboard where adjustResize has no effect
 * (full-screen or translucent windows): whenever the visible part of the window changes, the
 * content view is resized to it.
 */
public class SoftHideKeyBoardUtil {

    private final View content;
    private final ViewGroup.LayoutParams params;
    /**
     * The last visible height handled. An unchanged height returns at once, which also ends the
     * requestLayout, layout, resize cycle.
     */
    private int lastUsableHeight;
    /**
     * The height is captured once at the first change, before anything is resized, so restoring
     * brings back the layout's own value (for example MATCH_PARENT).
     */
    private boolean originalKept;
    private int originalHeight;

    public static void assistActivity(Activity activity) {
        // No reference is kept here; the listener added in the constructor holds the object.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content == null ? null : content.getLayoutParams();
        if (content == null) {
            // Without a child there is nothing to resize, so no listener is added.
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom - r.top;
        if (usable == lastUsableHeight) {
            return;
        }
        if (!originalKept) {
            originalHeight = params.height;
            originalKept = true;
        }
        int full = content.getRootView().getHeight();
        // Example: root 2000 px and usable 1200 gives 800 > 500, so the content shrinks to 1200;
        // usable 1900 gives 100, which restores the original height.
        if (full - usable > full / 4) {
            // the keyboard covers the lower part: fit the content into what is left
            params.height = usable;
        } else {
            params.height = originalHeight;
        }
        // Needed because changing params.height alone does not lay the view out again.
        content.requestLayout();
        lastUsableHeight = usable;
    }
}

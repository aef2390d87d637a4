/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the shared part of the
 * tool items: a text button that hands taps to the item's style and shows its checked state.
 */
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {

    private static final int CHECKED_COLOR = 0x33000000;

    private IARE_Toolbar toolbar;
    private IARE_Style style;
    private TextView view;

    /** Creates this item's style; called once, on first use. */
    protected abstract IARE_Style createStyle();

    /** The button's label. */
    protected abstract CharSequence getLabel();

    /** Lets an item give its label a look (bold, italic...). */
    protected void decorateLabel(TextView label) {
    }

    @Override
    public IARE_Style getStyle() {
        if (style == null) {
            style = createStyle();
        }
        return style;
    }

    @Override
    public View getView(Context context) {
        if (view == null && context != null) {
            // Builds a button with a text label, where the library's tool items show a drawable
            // icon in an ImageView.
            TextView button = new TextView(context);
            button.setText(getLabel());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            int minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            button.setMinWidth(minSize);
            button.setMinHeight(minSize);
            int pad = minSize / 5;
            button.setPadding(pad, 0, pad, 0);
            decorateLabel(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStyle().onClick(v);
                }
            });
            view = button;
            updateCheckStatus(getStyle().isChecked());
        }
        return view;
    }

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public IARE_Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        getStyle().onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void updateCheckStatus(boolean checked) {
        if (view != null) {
            view.setBackgroundColor(checked ? CHECKED_COLOR : Color.TRANSPARENT);
            view.setSelected(checked);
        }
    }
}

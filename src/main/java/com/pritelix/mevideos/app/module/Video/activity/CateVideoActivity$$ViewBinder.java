/*
 * Connects a CateVideoActivity to its tab layout and view pager and wires two debounced clicks:
 * the search area calls rightSearch and the back icon calls leftBack. The two clickable views are
 * found only to attach listeners and are not stored, so unbind clears just the two fields.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CateVideoActivity$$ViewBinder<T extends CateVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout_news, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout_news, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager_news, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager_news, "field 'viewPager'");
        // The search area is found only to attach a click listener, so no field on the activity
        // holds it.
        view = finder.findRequiredView(source, R.id.llRightSearch, "method 'rightSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.imgback, "method 'leftBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // No fields exist for the clickable views, so only the tab layout and pager are cleared.
        target.tabLayout = null;
        target.viewPager = null;
    }
}

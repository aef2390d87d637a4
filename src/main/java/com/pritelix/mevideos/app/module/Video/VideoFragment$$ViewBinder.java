/*
 * Connects a VideoFragment to the views of its layout through ButterKnife's Finder. Each view is
 * looked up by id, cast to its field's type and stored on the target. Two of the icons also get
 * debounced click listeners that call back into the fragment. unbind sets to null all six fields
 * that bind filled.
 */
package com.pritelix.mevideos.app.module.Video;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.rl_top_vogue, "field 'mRlTop'");
        target.mRlTop = finder.castView(view, R.id.rl_top_vogue, "field 'mRlTop'");
        // This view both fills a field and takes a click handler. DebouncingOnClickListener drops
        // a tap that follows another too quickly, so only one search screen is started per burst
        // of taps.
        view = finder.findRequiredView(source, R.id.imgRightMenu, "field 'imgRightMenu' and method 'onclick'");
        target.imgRightMenu = finder.castView(view, R.id.imgRightMenu, "field 'imgRightMenu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });
        // The field keeps the spelling imgRigthAdd while the click method is imgRightAdd, so both
        // names must match the fragment's members exactly.
        view = finder.findRequiredView(source, R.id.imgRightAdd, "field 'imgRigthAdd' and method 'imgRightAdd'");
        target.imgRigthAdd = finder.castView(view, R.id.imgRightAdd, "field 'imgRigthAdd'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgRightAdd();
            }
        });
        view = finder.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
        // viewBottomLine is a plain View field, so the found view is stored without castView.
        target.viewBottomLine = view;
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.tabLayout = null;
        target.viewPager = null;
        target.mRlTop = null;
        target.imgRightMenu = null;
        target.imgRigthAdd = null;
        target.viewBottomLine = null;
    }
}

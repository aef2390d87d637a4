/*
 * Wires a FocusFragmentAgain layout into the fragment's fields and click handlers, and clears
 * those fields again. bind looks up each id in the source, casts the view to the field's type and
 * stores it. Three views also get debounced click listeners that call methods on the target.
 * unbind sets the same thirteen fields back to null.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class FocusFragmentAgain$$ViewBinder<T extends FocusFragmentAgain> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerUsers, "field 'recyclerUsers'");
        target.recyclerUsers = finder.castView(view, R.id.recyclerUsers, "field 'recyclerUsers'");
        view = finder.findRequiredView(source, R.id.netWorkStateView, "field 'networkStateView'");
        target.networkStateView = finder.castView(view, R.id.netWorkStateView, "field 'networkStateView'");
        view = finder.findRequiredView(source, R.id.commendlistView, "field 'recommendrecyclerView'");
        target.recommendrecyclerView = finder.castView(view, R.id.commendlistView, "field 'recommendrecyclerView'");
        view = finder.findRequiredView(source, R.id.iv_point, "field 'goFocus'");
        target.goFocus = finder.castView(view, R.id.iv_point, "field 'goFocus'");
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.collToolBar, "field 'collToolBar'");
        target.collToolBar = finder.castView(view, R.id.collToolBar, "field 'collToolBar'");
        // imgRightMenu is both stored in a field and given a click handler, which is why its
        // description mentions the field and the method imgRightAdd.
        view = finder.findRequiredView(source, R.id.imgRightMenu, "field 'imgRightMenu' and method 'imgRightAdd'");
        target.imgRightMenu = finder.castView(view, R.id.imgRightMenu, "field 'imgRightMenu'");
        // The debouncing listener keeps rapid repeat taps from each calling imgRightAdd.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgRightAdd();
            }
        });
        view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // viewLine is declared as a plain View, so it is assigned without a cast.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.rlFocusLayout, "field 'rlFocusLayout'");
        target.rlFocusLayout = finder.castView(view, R.id.rlFocusLayout, "field 'rlFocusLayout'");
        // txtSee and textView3 are not kept in any field and only forward clicks, to goFocus() and
        // refresh(). The method goFocus is distinct from the field goFocus, which holds the
        // iv_point view.
        view = finder.findRequiredView(source, R.id.txtSee, "method 'goFocus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFocus();
            }
        });
        view = finder.findRequiredView(source, R.id.textView3, "method 'refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.recyclerUsers = null;
        target.networkStateView = null;
        target.recommendrecyclerView = null;
        target.goFocus = null;
        target.nestedScrollView = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.collToolBar = null;
        target.imgRightMenu = null;
        target.viewLine = null;
        target.rlFocusLayout = null;
    }
}

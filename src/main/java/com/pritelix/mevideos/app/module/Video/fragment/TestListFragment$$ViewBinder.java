/*
 * Binds the two views that TestListFragment uses through its fields. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. unbind sets both
 * fields back to null so the fragment stops holding those views.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class TestListFragment$$ViewBinder<T extends TestListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source, and the quoted field name is
        // the label it uses in that failure.
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
        target.networkStateView = (NetworkStateView) finder.castView((View) finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'"), R.id.nsv_state_view, "field 'networkStateView'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.networkStateView = null;
    }
}

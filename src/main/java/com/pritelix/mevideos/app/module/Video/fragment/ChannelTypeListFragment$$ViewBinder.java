/*
 * Binds the fragment's three views from its inflated layout into its package-private fields and
 * clears them again on unbind. bind looks up each view by resource id as required and then casts
 * it to the field's type. ButterKnife puts the quoted field description in the error it raises
 * when a view is missing or has the wrong type.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class ChannelTypeListFragment$$ViewBinder<T extends ChannelTypeListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
        target.networkStateView = finder.castView(view, R.id.nsv_state_view, "field 'networkStateView'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field means the fragment keeps no view references once unbound,
        // which is why the fragment's callbacks check these fields for null.
        target.swipeRefreshLayout = null;
        target.networkStateView = null;
        target.recyclerView = null;
    }
}

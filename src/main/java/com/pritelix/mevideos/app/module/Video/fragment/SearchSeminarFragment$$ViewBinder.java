/*
 * Binds six views of a SearchSeminarFragment's layout to the fragment's public fields, and nulls
 * them again on unbind. Each id is looked up through the ButterKnife finder, which raises an error
 * naming the quoted field when the id is absent. Each view except topView is then cast to its
 * field's type.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class SearchSeminarFragment$$ViewBinder<T extends
        com.pritelix.mevideos.app.module.Video.fragment.SearchSeminarFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message when the recycler id cannot be
        // found in source.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder
                .castView(view, R.id.recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
        target.networkStateView = finder
                .castView(view, R.id.nsv_state_view, "field 'networkStateView'");
        view = finder.findRequiredView(source, R.id.rlNoData, "field 'rlNoData'");
        target.rlNoData = finder
                .castView(view, R.id.rlNoData, "field 'rlNoData'");
        // The llTop id fills the LinearLayout field rlTops, so the layout element behind this id
        // must be a LinearLayout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.llTop, "field 'rlTops'");
        target.rlTops = finder
                .castView(view, R.id.llTop, "field 'rlTops'");
        view = finder.findRequiredView(source, R.id.rlTellMe, "field 'rlTellMe'");
        target.rlTellMe = finder
                .castView(view, R.id.rlTellMe, "field 'rlTellMe'");
        // topView is a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.viewss, "field 'topView'");
        target.topView = view;
    }
    
    @Override
    public void unbind(T target) {
        // Clearing all six fields releases the fragment's hold on the view tree; code touching
        // them after unbind sees null.
        target.recyclerView = null;
        target.networkStateView = null;
        target.rlNoData = null;
        target.rlTops = null;
        target.rlTellMe = null;
        target.topView = null;
    }
}

/*
 * Finds each required view of the search-article layout by id and stores it, cast to the field's
 * type, in the matching fragment field; unbind sets the same six fields back to null.
 * initChildView reads these fields, so binding must come first, and a missing id makes
 * findRequiredView fail, naming the field from its description string.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class SearchArticleFragment$$ViewBinder<T extends SearchArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
        target.networkStateView = finder.castView(view, R.id.nsv_state_view, "field 'networkStateView'");
        view = finder.findRequiredView(source, R.id.rlNoData, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rlNoData, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.llTop, "field 'rlTops'");
        target.rlTops = finder.castView(view, R.id.llTop, "field 'rlTops'");
        view = finder.findRequiredView(source, R.id.rlTellMe, "field 'rlTellMe'");
        target.rlTellMe = finder.castView(view, R.id.rlTellMe, "field 'rlTellMe'");
        // topView is declared as a plain View, so the found view is stored directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.viewss, "field 'topView'");
        target.topView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned, so the fragment keeps no reference to the views after
        // this call.
        target.recyclerView = null;
        target.networkStateView = null;
        target.rlNoData = null;
        target.rlTops = null;
        target.rlTellMe = null;
        target.topView = null;
    }
}

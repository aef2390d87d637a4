/*
 * Connects SearchUserFragment's layout views to its five public view fields, and clears them again
 * on unbind. bind looks up each id with findRequiredView and then casts it with castView to the
 * field's declared type. topView is a plain View, so it is stored without a cast.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that is raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
    target.networkStateView = finder.castView(view, R.id.nsv_state_view, "field 'networkStateView'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTops'");
    target.rlTops = finder.castView(view, R.id.rlTop, "field 'rlTops'");
    view = finder.findRequiredView(source, R.id.rlTellMe, "field 'rlTellMe'");
    target.rlTellMe = finder.castView(view, R.id.rlTellMe, "field 'rlTellMe'");
    view = finder.findRequiredView(source, R.id.viewss, "field 'topView'");
    target.topView = view;
  }

  /**
   * Nulls the same five fields so the fragment stops holding on to views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.networkStateView = null;
    target.rlTops = null;
    target.rlTellMe = null;
    target.topView = null;
  }
}

/*
 * Looks up the swipe-refresh layout and network-state view by id in the given source and assigns
 * them to the fragment's package-private fields. unbind clears both, so the fragment holds no
 * views after teardown.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
    target.networkStateView = finder.castView(view, R.id.nsv_state_view, "field 'networkStateView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.networkStateView = null;
  }
}

/*
 * Assigns each of FocusFragment's view fields from the view with the matching resource id in the
 * source. Clicks on the right menu image go to imgRightAdd through a debouncing listener. bind
 * must run before the fragment reads those fields, and unbind sets every one of them back to null.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.collToolBar, "field 'collToolBar'");
    target.collToolBar = finder.castView(view, R.id.collToolBar, "field 'collToolBar'");
    view = finder.findRequiredView(source, R.id.imgRightMenu, "field 'imgRightMenu' and method 'imgRightAdd'");
    target.imgRightMenu = finder.castView(view, R.id.imgRightMenu, "field 'imgRightMenu'");
    // DebouncingOnClickListener ignores clicks that arrive too quickly after one already handled,
    // so a double tap opens the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.imgRightAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // viewLine is a plain View, so it is assigned without a cast.
    target.viewLine = view;
  }

  /**
   * Only the fields are cleared here; the click listener stays attached to the image view itself.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.collToolBar = null;
    target.imgRightMenu = null;
    target.viewLine = null;
  }
}

/*
 * Connects FindFragment's view fields to its inflated layout: bind looks up each required view by
 * resource id in source and casts it into the matching field, and unbind sets the same five fields
 * back to null.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

/**
 * butterknife 生成的注解绑定类
 */
public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // every id used here has to exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.collToolBar, "field 'collToolBar'");
    target.collToolBar = finder.castView(view, R.id.collToolBar, "field 'collToolBar'");
    view = finder.findRequiredView(source, R.id.coodinatorLayout, "field 'coodinatorLayout'");
    target.coodinatorLayout = finder.castView(view, R.id.coodinatorLayout, "field 'coodinatorLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.netWorkStateView, "field 'networkStateView'");
    target.networkStateView = finder.castView(view, R.id.netWorkStateView, "field 'networkStateView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops references to the old views; FindFragment's error callback checks
    // networkStateView for null before using it.
    target.recyclerView = null;
    target.collToolBar = null;
    target.coodinatorLayout = null;
    target.appBarLayout = null;
    target.networkStateView = null;
  }
}

/*
 * Fills a CourseListFragment's three view fields from the given source: each id is looked up as a
 * required view and cast to the field's type. unbind sets the same three fields back to null.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.netWorkStateView, "field 'netWorkStateView'");
    target.netWorkStateView = finder.castView(view, R.id.netWorkStateView, "field 'netWorkStateView'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
  }

  /**
   * Clearing every field that bind set keeps the target from holding on to views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.netWorkStateView = null;
    target.rlTop = null;
  }
}

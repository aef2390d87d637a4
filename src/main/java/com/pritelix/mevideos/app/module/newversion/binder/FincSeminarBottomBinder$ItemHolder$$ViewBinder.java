/*
 * Stores the view with id recycler_view in ItemHolder.recyclerView on bind and nulls it on unbind.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FincSeminarBottomBinder$ItemHolder$$ViewBinder<T extends FincSeminarBottomBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws if the layout lacks recycler_view or if that view is not a RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

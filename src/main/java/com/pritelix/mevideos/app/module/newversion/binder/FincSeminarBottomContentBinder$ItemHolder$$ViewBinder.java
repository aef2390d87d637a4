/*
 * Binds the two views of a seminar cell: bind finds imgOne and txtOne in the row and casts them
 * into the ItemHolder, failing with the quoted field name if either is missing, and unbind sets
 * both fields back to null.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FincSeminarBottomContentBinder$ItemHolder$$ViewBinder<T extends FincSeminarBottomContentBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgOne, "field 'imgOne'");
    target.imgOne = finder.castView(view, R.id.imgOne, "field 'imgOne'");
    view = finder.findRequiredView(source, R.id.txtOne, "field 'txtOne'");
    target.txtOne = finder.castView(view, R.id.txtOne, "field 'txtOne'");
  }

  @Override
  public void unbind(T target) {
    target.imgOne = null;
    target.txtOne = null;
  }
}

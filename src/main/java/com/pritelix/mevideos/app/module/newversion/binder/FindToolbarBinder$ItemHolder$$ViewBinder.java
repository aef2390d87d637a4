/*
 * Connects FindToolbarBinder.ItemHolder to its two views. bind finds imgUserHead and txtuserName
 * in the row and casts each to its field type, failing with the field name if either is missing;
 * unbind clears both.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindToolbarBinder$ItemHolder$$ViewBinder<T extends FindToolbarBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txtuserName, "field 'txtuserName'");
    target.txtuserName = finder.castView(view, R.id.txtuserName, "field 'txtuserName'");
  }

  @Override
  public void unbind(T target) {
    target.imgUserHead = null;
    target.txtuserName = null;
  }
}

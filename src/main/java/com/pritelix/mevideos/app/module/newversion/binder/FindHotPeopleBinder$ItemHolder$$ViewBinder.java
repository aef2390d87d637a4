/*
 * Connects FindHotPeopleBinder.ItemHolder to the views of a recommended-author row. bind finds
 * each of nine ids in the row, casting six to their field types and storing the three line views
 * as plain Views, and unbind sets all nine fields back to null.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindHotPeopleBinder$ItemHolder$$ViewBinder<T extends FindHotPeopleBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the row lacks the id, so the inflated
    // item_hot_poeple layout must contain all nine.
    view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.txtTitless, "field 'txtTitless'");
    target.txtTitless = finder.castView(view, R.id.txtTitless, "field 'txtTitless'");
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.txtUsernames, "field 'txtUsernames'");
    target.txtUsernames = finder.castView(view, R.id.txtUsernames, "field 'txtUsernames'");
    view = finder.findRequiredView(source, R.id.txtTitles, "field 'txtTitles'");
    target.txtTitles = finder.castView(view, R.id.txtTitles, "field 'txtTitles'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    // leftLine, rightLine and bottomLine are typed View in the holder, so no cast is needed;
    // onBindViewHolder switches their visibility by position.
    view = finder.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomLine = view;
  }

  @Override
  public void unbind(T target) {
    target.imgBg = null;
    target.txtTitless = null;
    target.llRight = null;
    target.txtUsernames = null;
    target.txtTitles = null;
    target.rlTop = null;
    target.leftLine = null;
    target.rightLine = null;
    target.bottomLine = null;
  }
}

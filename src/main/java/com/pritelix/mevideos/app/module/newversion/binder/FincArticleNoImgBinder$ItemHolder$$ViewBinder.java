/*
 * Fills the view fields of FincArticleNoImgBinder.ItemHolder from its item view and clears them
 * again. bind looks up each view by id in source, which is the view passed to ButterKnife.bind in
 * the holder constructor. It then casts that view to the field's declared type and stores it.
 * unbind sets every field back to null.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FincArticleNoImgBinder$ItemHolder$$ViewBinder<T extends FincArticleNoImgBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field, when the id is absent from the inflated layout.
   * castView throws when the view's class does not match the field type. Because of this,
   * item_find_education_noimg must contain all eleven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
    target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
    target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
    view = finder.findRequiredView(source, R.id.llFocusTop, "field 'llFocusTop'");
    target.llFocusTop = finder.castView(view, R.id.llFocusTop, "field 'llFocusTop'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtuserName, "field 'txtuserName'");
    target.txtuserName = finder.castView(view, R.id.txtuserName, "field 'txtuserName'");
    view = finder.findRequiredView(source, R.id.imgUserHeads, "field 'imgUserHeads'");
    target.imgUserHeads = finder.castView(view, R.id.imgUserHeads, "field 'imgUserHeads'");
    // line1 and line3 are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
  }

  /**
   * After this, any onBindViewHolder call on the same holder would fail on the nulled fields.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.imgUserHead = null;
    target.txtLabel = null;
    target.txtType = null;
    target.rlTopssss = null;
    target.llFocusTop = null;
    target.txtTime = null;
    target.txtuserName = null;
    target.imgUserHeads = null;
    target.line1 = null;
    target.line3 = null;
  }
}

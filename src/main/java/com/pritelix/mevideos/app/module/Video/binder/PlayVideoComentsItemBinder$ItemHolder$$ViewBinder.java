/*
 * Binds the twelve views of a reply row to the fields of PlayVideoComentsItemBinder.ItemHolder.
 * Each view is looked up by resource id and cast to its field's type. unbind clears those same
 * twelve fields.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

/**
 * This class is reached through ButterKnife.bind(this, itemView) in the ItemHolder constructor.
 * The bound type may be ItemHolder or any subclass of it.
 */
public class PlayVideoComentsItemBinder$ItemHolder$$ViewBinder<T extends PlayVideoComentsItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is missing from the layout, and castView throws if the view
    // does not match the field type. The quoted string names the field in either error.
    View view;
    view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cv_img, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'");
    target.txtTimes = finder.castView(view, R.id.txtTimes, "field 'txtTimes'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
    target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
    view = finder.findRequiredView(source, R.id.llThumpCount, "field 'llThumpCount'");
    target.llThumpCount = finder.castView(view, R.id.llThumpCount, "field 'llThumpCount'");
    view = finder.findRequiredView(source, R.id.imgLike, "field 'imglike'");
    target.imglike = finder.castView(view, R.id.imgLike, "field 'imglike'");
    view = finder.findRequiredView(source, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    target.llCommentsTwee = finder.castView(view, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    view = finder.findRequiredView(source, R.id.txtHotComments, "field 'txtHotComments'");
    target.txtHotComments = finder.castView(view, R.id.txtHotComments, "field 'txtHotComments'");
    view = finder.findRequiredView(source, R.id.txtDelete, "field 'txtDelete'");
    target.txtDelete = finder.castView(view, R.id.txtDelete, "field 'txtDelete'");
    view = finder.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor'");
    target.txtAuthor = finder.castView(view, R.id.txtAuthor, "field 'txtAuthor'");
    // viewLine is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Every field assigned in bind is set back to null here. Add a matching line whenever a view is
   * added to bind.
   */
  @Override
  public void unbind(T target) {
    target.cvImg = null;
    target.tvName = null;
    target.txtTimes = null;
    target.txtContent = null;
    target.txtPlayCount = null;
    target.llThumpCount = null;
    target.imglike = null;
    target.llCommentsTwee = null;
    target.txtHotComments = null;
    target.txtDelete = null;
    target.txtAuthor = null;
    target.viewLine = null;
  }
}

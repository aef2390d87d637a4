/*
 * Binds the views of one top-level comment row to the fields of
 * PlayVideoBaseComentsItemBinder.ItemHolder, so the holder can use them without looking them up.
 * Each view is found by resource id in the source view and cast to the type of its field. unbind
 * clears every field that bind set.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

/**
 * The type parameter lets this binder fill any subclass of ItemHolder. ButterKnife.bind(this,
 * itemView) in the holder's constructor reaches bind() through this class.
 */
public class PlayVideoBaseComentsItemBinder$ItemHolder$$ViewBinder<T extends PlayVideoBaseComentsItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view, then casts it to the field's declared type through
    // castView. The quoted string names the field in the exception message when the id is missing
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cv_img, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.imgLike, "field 'imglike'");
    target.imglike = finder.castView(view, R.id.imgLike, "field 'imglike'");
    view = finder.findRequiredView(source, R.id.llThumpCount, "field 'llThumpCount'");
    target.llThumpCount = finder.castView(view, R.id.llThumpCount, "field 'llThumpCount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'");
    target.txtTimes = finder.castView(view, R.id.txtTimes, "field 'txtTimes'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
    target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
    view = finder.findRequiredView(source, R.id.txtCommentsName, "field 'txtCommentsName'");
    target.txtCommentsName = finder.castView(view, R.id.txtCommentsName, "field 'txtCommentsName'");
    view = finder.findRequiredView(source, R.id.txtCometntCotnents, "field 'txtCometntCotnents'");
    target.txtCometntCotnents = finder.castView(view, R.id.txtCometntCotnents, "field 'txtCometntCotnents'");
    view = finder.findRequiredView(source, R.id.txtReplyName, "field 'txtReplyName'");
    target.txtReplyName = finder.castView(view, R.id.txtReplyName, "field 'txtReplyName'");
    view = finder.findRequiredView(source, R.id.txtReplyCotnents, "field 'txtReplyCotnents'");
    target.txtReplyCotnents = finder.castView(view, R.id.txtReplyCotnents, "field 'txtReplyCotnents'");
    view = finder.findRequiredView(source, R.id.txtReplyCount, "field 'txtReplyCount'");
    target.txtReplyCount = finder.castView(view, R.id.txtReplyCount, "field 'txtReplyCount'");
    // The id and the field name differ here (llTwees goes to llTwee). Keep both the id and the
    // message string in step with the layout and the holder when renaming.
    view = finder.findRequiredView(source, R.id.llTwees, "field 'llTwee'");
    target.llTwee = finder.castView(view, R.id.llTwees, "field 'llTwee'");
    view = finder.findRequiredView(source, R.id.llOnes, "field 'llOnes'");
    target.llOnes = finder.castView(view, R.id.llOnes, "field 'llOnes'");
    view = finder.findRequiredView(source, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    target.llCommentsTwee = finder.castView(view, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    view = finder.findRequiredView(source, R.id.txtHotComments, "field 'txtHotComments'");
    target.txtHotComments = finder.castView(view, R.id.txtHotComments, "field 'txtHotComments'");
    view = finder.findRequiredView(source, R.id.txtDelete, "field 'txtDelete'");
    target.txtDelete = finder.castView(view, R.id.txtDelete, "field 'txtDelete'");
    view = finder.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor'");
    target.txtAuthor = finder.castView(view, R.id.txtAuthor, "field 'txtAuthor'");
    // viewLine is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    // The id llTopss feeds the field lltops. These names do not match, so check both sides before
    // changing either one.
    view = finder.findRequiredView(source, R.id.llTopss, "field 'lltops'");
    target.lltops = finder.castView(view, R.id.llTopss, "field 'lltops'");
  }

  /**
   * unbind nulls the same twenty fields that bind set, so the holder no longer holds references to
   * the views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.cvImg = null;
    target.imglike = null;
    target.llThumpCount = null;
    target.tvName = null;
    target.txtTimes = null;
    target.txtContent = null;
    target.txtPlayCount = null;
    target.txtCommentsName = null;
    target.txtCometntCotnents = null;
    target.txtReplyName = null;
    target.txtReplyCotnents = null;
    target.txtReplyCount = null;
    target.llTwee = null;
    target.llOnes = null;
    target.llCommentsTwee = null;
    target.txtHotComments = null;
    target.txtDelete = null;
    target.txtAuthor = null;
    target.viewLine = null;
    target.lltops = null;
  }
}

/*
 * Connects the reply screen's layout views to its fields. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the target. It also attaches a
 * click handler to the send button that calls getTwee. unbind later clears each field that bind
 * set, so the activity keeps no view references. bind must run after the layout is inflated,
 * because every lookup expects its view to exist.
 */
package com.pritelix.mevideos.app.module.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * The fields of T are assigned directly, so they must stay non-private and in this package.
 */
public class CourseCommentsReply$$ViewBinder<T extends com.pritelix.mevideos.app.module.course.CourseCommentsReply> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout. Renaming an id or a field therefore means updating both the layout and
    // these strings.
    view = finder.findRequiredView(source, R.id.imgComments, "field 'imgComments'");
    target.imgComments = finder.castView(view, R.id.imgComments, "field 'imgComments'");
    view = finder.findRequiredView(source, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    target.txtCommentsCounts = finder.castView(view, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    view = finder.findRequiredView(source, R.id.imgDeltesTwee, "field 'imgDeltesTwee'");
    target.imgDeltesTwee = finder.castView(view, R.id.imgDeltesTwee, "field 'imgDeltesTwee'");
    view = finder.findRequiredView(source, R.id.iv_expTwee, "field 'ivExpTwee'");
    target.ivExpTwee = finder.castView(view, R.id.iv_expTwee, "field 'ivExpTwee'");
    view = finder.findRequiredView(source, R.id.et_comTwee, "field 'editTwee'");
    target.editTwee = finder.castView(view, R.id.et_comTwee, "field 'editTwee'");
    // The description names both the field and getTwee because this one view feeds a field binding
    // and a click binding.
    view = finder.findRequiredView(source, R.id.bt_sendTwee, "field 'btSendTwee' and method 'getTwee'");
    target.btSendTwee = finder.castView(view, R.id.bt_sendTwee, "field 'btSendTwee'");
    // The debounced listener drops clicks that arrive before the previous one has finished
    // dispatching, so a fast double tap reaches getTwee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getTwee();
      }
    });
    view = finder.findRequiredView(source, R.id.flCommentsBottom, "field 'flCommentsBottom'");
    target.flCommentsBottom = finder.castView(view, R.id.flCommentsBottom, "field 'flCommentsBottom'");
    view = finder.findRequiredView(source, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
    target.ryCommentsListTwee = finder.castView(view, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
    view = finder.findRequiredView(source, R.id.rlComentsReplyTwee, "field 'rlComentsReplyTwee'");
    // This view is stored as a plain View with no cast, matching the field's declared type.
    target.rlComentsReplyTwee = view;
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Sets back to null each field that bind assigned; the click listener stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.imgComments = null;
    target.txtCommentsCounts = null;
    target.imgDeltesTwee = null;
    target.ivExpTwee = null;
    target.editTwee = null;
    target.btSendTwee = null;
    target.flCommentsBottom = null;
    target.ryCommentsListTwee = null;
    target.rlComentsReplyTwee = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.refreshView = null;
    target.toolbar = null;
  }
}

/*
 * Wires PlayVideoActivity's views to its fields after its layout is inflated, and attaches click
 * handlers that call three of its methods. bind looks up each view by resource id, casts it to the
 * field's type and stores it; unbind later clears the same fields. Every lookup is required, so a
 * layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package com.pritelix.mevideos.app.module.Video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * Fields are assigned directly, so each must be visible from this package, which rules out private
 * fields.
 */
public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in, with finder deciding how; target is final because
   * the click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only its latest value matters at each step.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws with the same text when the found view has the wrong type, so the message names the
    // field that failed.
    view = finder.findRequiredView(source, R.id.lRecyclerView, "field 'lRecyclerView'");
    target.lRecyclerView = finder.castView(view, R.id.lRecyclerView, "field 'lRecyclerView'");
    // The id and the field name differ here and in several places below; for example,
    // itemRecyclerView feeds otherVideoView. The description names the field, so errors point to
    // the Java side.
    view = finder.findRequiredView(source, R.id.itemRecyclerView, "field 'otherVideoView'");
    target.otherVideoView = finder.castView(view, R.id.itemRecyclerView, "field 'otherVideoView'");
    view = finder.findRequiredView(source, R.id.imgComments, "field 'imgComments'");
    target.imgComments = finder.castView(view, R.id.imgComments, "field 'imgComments'");
    view = finder.findRequiredView(source, R.id.imgLikess, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.imgLikess, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.txtUpcount, "field 'txtUpcount'");
    target.txtUpcount = finder.castView(view, R.id.txtUpcount, "field 'txtUpcount'");
    view = finder.findRequiredView(source, R.id.txtCommentsCount, "field 'txtCommentsCount'");
    target.txtCommentsCount = finder.castView(view, R.id.txtCommentsCount, "field 'txtCommentsCount'");
    view = finder.findRequiredView(source, R.id.imgShare, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.imgShare, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.txtShareCount, "field 'txtShareCount'");
    target.txtShareCount = finder.castView(view, R.id.txtShareCount, "field 'txtShareCount'");
    view = finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.imgCollect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.txtLike, "field 'txtLike'");
    target.txtLike = finder.castView(view, R.id.txtLike, "field 'txtLike'");
    view = finder.findRequiredView(source, R.id.txtPlayTitle, "field 'txtPlayTitle'");
    target.txtPlayTitle = finder.castView(view, R.id.txtPlayTitle, "field 'txtPlayTitle'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
    target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txUserName, "field 'txUserName'");
    target.txUserName = finder.castView(view, R.id.txUserName, "field 'txUserName'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.llNoComents, "field 'llNoComents'");
    target.llNoComents = finder.castView(view, R.id.llNoComents, "field 'llNoComents'");
    view = finder.findRequiredView(source, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    target.txtCommentsCounts = finder.castView(view, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    // commentsRecycelrview and llComments come from ids ryCommentsList and rlComents; these
    // spellings must match the layout exactly.
    view = finder.findRequiredView(source, R.id.ryCommentsList, "field 'commentsRecycelrview'");
    target.commentsRecycelrview = finder.castView(view, R.id.ryCommentsList, "field 'commentsRecycelrview'");
    view = finder.findRequiredView(source, R.id.et_com, "field 'comentEdit'");
    target.comentEdit = finder.castView(view, R.id.et_com, "field 'comentEdit'");
    view = finder.findRequiredView(source, R.id.rlComents, "field 'llComments'");
    target.llComments = finder.castView(view, R.id.rlComents, "field 'llComments'");
    view = finder.findRequiredView(source, R.id.rlBody, "field 'rlBody'");
    target.rlBody = finder.castView(view, R.id.rlBody, "field 'rlBody'");
    view = finder.findRequiredView(source, R.id.focussView, "field 'focussView'");
    target.focussView = finder.castView(view, R.id.focussView, "field 'focussView'");
    view = finder.findRequiredView(source, R.id.llOthers, "field 'lluserOtherVideos'");
    // Stored without castView, so the field is a plain View and any View found at this id is
    // accepted.
    target.lluserOtherVideos = view;
    view = finder.findRequiredView(source, R.id.llCollect, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.llCollect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.llLike, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.llLike, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.bt_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.llShare, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.iv_exp, "field 'imgSelfHead'");
    target.imgSelfHead = finder.castView(view, R.id.iv_exp, "field 'imgSelfHead'");
    view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.txtcenterss, "field 'rlDescription'");
    target.rlDescription = finder.castView(view, R.id.txtcenterss, "field 'rlDescription'");
    // This view serves both a field and a click method, so the description lists both for error
    // messages.
    view = finder.findRequiredView(source, R.id.txtDescriptionSwitch, "field 'imgSwitch' and method 'switchImg'");
    target.imgSwitch = finder.castView(view, R.id.txtDescriptionSwitch, "field 'imgSwitch'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, guarding
    // switchImg against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick receives the clicked view but ignores it; the handler takes no arguments.
      @Override public void doClick(View p0) {
        target.switchImg();
      }
    });
    view = finder.findRequiredView(source, R.id.rlShowTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlShowTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.txtSeminarName, "field 'txtSeminarName'");
    target.txtSeminarName = finder.castView(view, R.id.txtSeminarName, "field 'txtSeminarName'");
    view = finder.findRequiredView(source, R.id.viewLefts, "field 'viewLefts'");
    // viewLefts and viewLeft are different ids and different fields, both kept as plain View.
    target.viewLefts = view;
    view = finder.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewLeft = view;
    // These Twee ids parallel the earlier ryCommentsList, bt_send, et_com and iv_exp lookups, each
    // with a Twee suffix, and are bound the same way.
    view = finder.findRequiredView(source, R.id.rlComentsReplyTwee, "field 'rlComentsReplyTwee'");
    target.rlComentsReplyTwee = finder.castView(view, R.id.rlComentsReplyTwee, "field 'rlComentsReplyTwee'");
    view = finder.findRequiredView(source, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
    target.ryCommentsListTwee = finder.castView(view, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
    view = finder.findRequiredView(source, R.id.bt_sendTwee, "field 'bt_sendTwee'");
    target.bt_sendTwee = finder.castView(view, R.id.bt_sendTwee, "field 'bt_sendTwee'");
    view = finder.findRequiredView(source, R.id.et_comTwee, "field 'editTwee'");
    target.editTwee = finder.castView(view, R.id.et_comTwee, "field 'editTwee'");
    view = finder.findRequiredView(source, R.id.iv_expTwee, "field 'circleTwee'");
    target.circleTwee = finder.castView(view, R.id.iv_expTwee, "field 'circleTwee'");
    view = finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.imgV, "field 'imgV'");
    view = finder.findRequiredView(source, R.id.txtSinture, "field 'txtSintures'");
    target.txtSintures = finder.castView(view, R.id.txtSinture, "field 'txtSintures'");
    // No field is bound for this id; the view is looked up only to attach the deleteTwees handler,
    // so it still has to exist in the layout.
    view = finder.findRequiredView(source, R.id.imgDeltesTwee, "method 'deleteTwees'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteTwees();
      }
    });
    // Same pattern for dismissComents: the view is required even though nothing keeps a reference
    // to it.
    view = finder.findRequiredView(source, R.id.imgDeltes, "method 'dismissComents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissComents();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views; the click
   * listeners stay on their views, still referring to target.
   */
  @Override public void unbind(T target) {
    target.lRecyclerView = null;
    target.otherVideoView = null;
    target.imgComments = null;
    target.imgLike = null;
    target.txtUpcount = null;
    target.txtCommentsCount = null;
    target.imgShare = null;
    target.txtShareCount = null;
    target.imgCollect = null;
    target.txtLike = null;
    target.txtPlayTitle = null;
    target.txtType = null;
    target.txtPlayCount = null;
    target.txtTime = null;
    target.txtDescription = null;
    target.imgUserHead = null;
    target.txUserName = null;
    target.txtCount = null;
    target.llNoComents = null;
    target.txtCommentsCounts = null;
    target.commentsRecycelrview = null;
    target.comentEdit = null;
    target.llComments = null;
    target.rlBody = null;
    target.focussView = null;
    target.lluserOtherVideos = null;
    target.llCollect = null;
    target.llLike = null;
    target.btnSend = null;
    target.llShare = null;
    target.imgSelfHead = null;
    target.imgBg = null;
    target.rlDescription = null;
    target.imgSwitch = null;
    target.rlTop = null;
    target.nestedScrollView = null;
    target.txtSeminarName = null;
    target.viewLefts = null;
    target.viewLeft = null;
    target.rlComentsReplyTwee = null;
    target.ryCommentsListTwee = null;
    target.bt_sendTwee = null;
    target.editTwee = null;
    target.circleTwee = null;
    target.imgV = null;
    target.txtSintures = null;
  }
}

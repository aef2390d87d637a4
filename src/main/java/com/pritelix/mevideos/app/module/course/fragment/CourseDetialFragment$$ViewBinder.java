/*
 * Wires CourseDetialFragment's view fields and click handlers to the views of its inflated layout,
 * and clears those fields again. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on target. Four of the views also get
 * debounced click listeners that call back into the fragment: follow, goComents, turnOn and jumps.
 * unbind sets each field back to null. CourseDetialFragment's initChildView and onActivityCreated
 * use these fields without null checks, so bind must have run on the fragment's layout before
 * either of them runs.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * T is bounded by CourseDetialFragment so the same code can bind a subclass. Every field is
 * written directly on target, so these fields must stay non-private in the fragment, which shares
 * this package.
 */
public class CourseDetialFragment$$ViewBinder<T extends CourseDetialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws an IllegalStateException naming the quoted
   * field when the id is absent from source. A layout missing any of these ids therefore fails
   * here at bind time instead of later with a NullPointerException. castView likewise throws when
   * the found view is not an instance of the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before view is reassigned, and its handler reads target rather than view, so reusing the
    // local doesn't mix up which handler belongs to which view.
    View view;
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txUserName, "field 'txUserName'");
    target.txUserName = finder.castView(view, R.id.txUserName, "field 'txUserName'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
    // The description names both the field and the method because this one view serves as
    // focussView and as the click source for follow.
    view = finder.findRequiredView(source, R.id.focussView, "field 'focussView' and method 'follow'");
    target.focussView = finder.castView(view, R.id.focussView, "field 'focussView'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable it posts after each accepted click. A quick double tap on the follow icon
    // therefore calls doClick once and sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // follow reads the fragment's isFollows at click time to choose between following and
        // unfollowing.
        target.follow();
      }
    });
    view = finder.findRequiredView(source, R.id.rlAuthorDetail, "field 'rlAuthorDetail'");
    target.rlAuthorDetail = finder.castView(view, R.id.rlAuthorDetail, "field 'rlAuthorDetail'");
    view = finder.findRequiredView(source, R.id.txtCourse, "field 'txtCourse'");
    target.txtCourse = finder.castView(view, R.id.txtCourse, "field 'txtCourse'");
    view = finder.findRequiredView(source, R.id.imgComments, "field 'imgComments'");
    target.imgComments = finder.castView(view, R.id.imgComments, "field 'imgComments'");
    view = finder.findRequiredView(source, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    target.txtCommentsCounts = finder.castView(view, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
    view = finder.findRequiredView(source, R.id.txtCommentsCountss, "field 'txtCommentsCountss'");
    target.txtCommentsCountss = finder.castView(view, R.id.txtCommentsCountss, "field 'txtCommentsCountss'");
    view = finder.findRequiredView(source, R.id.imgDeltes, "field 'imgDeltes' and method 'goComents'");
    // castView checks against the field's declared type, which is TextView, so the view under
    // R.id.imgDeltes must be a TextView or a subclass of it.
    target.imgDeltes = finder.castView(view, R.id.imgDeltes, "field 'imgDeltes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goComents opens the comments screen with type 1.
        target.goComents();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCommentsTitle, "field 'rlCommentsTitle'");
    target.rlCommentsTitle = finder.castView(view, R.id.rlCommentsTitle, "field 'rlCommentsTitle'");
    view = finder.findRequiredView(source, R.id.txtHotComments, "field 'txtHotComments'");
    target.txtHotComments = finder.castView(view, R.id.txtHotComments, "field 'txtHotComments'");
    view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cv_img, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor'");
    target.txtAuthor = finder.castView(view, R.id.txtAuthor, "field 'txtAuthor'");
    view = finder.findRequiredView(source, R.id.imgLike, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.imgLike, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
    target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
    view = finder.findRequiredView(source, R.id.llThumpCount, "field 'llThumpCount'");
    target.llThumpCount = finder.castView(view, R.id.llThumpCount, "field 'llThumpCount'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'");
    target.txtTimes = finder.castView(view, R.id.txtTimes, "field 'txtTimes'");
    view = finder.findRequiredView(source, R.id.txtDelete, "field 'txtDelete'");
    target.txtDelete = finder.castView(view, R.id.txtDelete, "field 'txtDelete'");
    view = finder.findRequiredView(source, R.id.txtCommentsName, "field 'txtCommentsName'");
    target.txtCommentsName = finder.castView(view, R.id.txtCommentsName, "field 'txtCommentsName'");
    view = finder.findRequiredView(source, R.id.txtCometntCotnents, "field 'txtCometntCotnents'");
    target.txtCometntCotnents = finder.castView(view, R.id.txtCometntCotnents, "field 'txtCometntCotnents'");
    view = finder.findRequiredView(source, R.id.llOnes, "field 'llOnes'");
    target.llOnes = finder.castView(view, R.id.llOnes, "field 'llOnes'");
    view = finder.findRequiredView(source, R.id.txtReplyName, "field 'txtReplyName'");
    target.txtReplyName = finder.castView(view, R.id.txtReplyName, "field 'txtReplyName'");
    view = finder.findRequiredView(source, R.id.txtReplyCotnents, "field 'txtReplyCotnents'");
    target.txtReplyCotnents = finder.castView(view, R.id.txtReplyCotnents, "field 'txtReplyCotnents'");
    view = finder.findRequiredView(source, R.id.llTwees, "field 'llTwees'");
    target.llTwees = finder.castView(view, R.id.llTwees, "field 'llTwees'");
    view = finder.findRequiredView(source, R.id.txtReplyCount, "field 'txtReplyCount'");
    target.txtReplyCount = finder.castView(view, R.id.txtReplyCount, "field 'txtReplyCount'");
    view = finder.findRequiredView(source, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    target.llCommentsTwee = finder.castView(view, R.id.llCommentsTwee, "field 'llCommentsTwee'");
    view = finder.findRequiredView(source, R.id.llTopsss, "field 'llTopsss'");
    target.llTopsss = finder.castView(view, R.id.llTopsss, "field 'llTopsss'");
    view = finder.findRequiredView(source, R.id.llBottomComentss, "field 'llBottomComentss'");
    target.llBottomComentss = finder.castView(view, R.id.llBottomComentss, "field 'llBottomComentss'");
    // Here the id and the field name differ: the view with id llTopOne is stored in llOnesss,
    // which bindComment hides when the course has no comments.
    view = finder.findRequiredView(source, R.id.llTopOne, "field 'llOnesss'");
    target.llOnesss = finder.castView(view, R.id.llTopOne, "field 'llOnesss'");
    view = finder.findRequiredView(source, R.id.imgBlack, "field 'imgBlack'");
    target.imgBlack = finder.castView(view, R.id.imgBlack, "field 'imgBlack'");
    // viewLine and viewLines are declared as plain View, so the found view is stored without a
    // cast; the same holds for viewLines below.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    // webView must be bound before initChildView configures its settings and before
    // onActivityCreated loads a URL into it.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.cv_imgTwee, "field 'cvImgTwee'");
    target.cvImgTwee = finder.castView(view, R.id.cv_imgTwee, "field 'cvImgTwee'");
    view = finder.findRequiredView(source, R.id.tv_nameTwee, "field 'tvNameTwee'");
    target.tvNameTwee = finder.castView(view, R.id.tv_nameTwee, "field 'tvNameTwee'");
    view = finder.findRequiredView(source, R.id.txtAuthorTeee, "field 'txtAuthorTeee'");
    target.txtAuthorTeee = finder.castView(view, R.id.txtAuthorTeee, "field 'txtAuthorTeee'");
    view = finder.findRequiredView(source, R.id.txtPlayCountTwee, "field 'txtPlayCountTwee'");
    target.txtPlayCountTwee = finder.castView(view, R.id.txtPlayCountTwee, "field 'txtPlayCountTwee'");
    view = finder.findRequiredView(source, R.id.txtContentTwee, "field 'txtContentTwee'");
    target.txtContentTwee = finder.castView(view, R.id.txtContentTwee, "field 'txtContentTwee'");
    view = finder.findRequiredView(source, R.id.txtTimesTwee, "field 'txtTimesTwee'");
    target.txtTimesTwee = finder.castView(view, R.id.txtTimesTwee, "field 'txtTimesTwee'");
    view = finder.findRequiredView(source, R.id.imgLikeTwee, "field 'imgLikeTwee'");
    target.imgLikeTwee = finder.castView(view, R.id.imgLikeTwee, "field 'imgLikeTwee'");
    view = finder.findRequiredView(source, R.id.rlCenter, "field 'rlCenter'");
    target.rlCenter = finder.castView(view, R.id.rlCenter, "field 'rlCenter'");
    view = finder.findRequiredView(source, R.id.llTwee, "field 'llTwee'");
    target.llTwee = finder.castView(view, R.id.llTwee, "field 'llTwee'");
    // This view is both a field and the click source for turnOn, which lifts the 250 dp cap on
    // rlCenter and then hides this same view.
    view = finder.findRequiredView(source, R.id.txtTurnon, "field 'txtTurnon' and method 'turnOn'");
    target.txtTurnon = finder.castView(view, R.id.txtTurnon, "field 'txtTurnon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOn();
      }
    });
    view = finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.imgV, "field 'imgV'");
    view = finder.findRequiredView(source, R.id.viewLines, "field 'viewLines'");
    target.viewLines = view;
    // txtJumpss gets a click listener but has no field, so unbind has nothing to clear for it. Its
    // handler opens the comments screen with type 2.
    view = finder.findRequiredView(source, R.id.txtJumpss, "method 'jumps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumps();
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on their
   * views, and each anonymous listener still refers to target for as long as its view lives.
   */
  @Override
  public void unbind(T target) {
    target.imgUserHead = null;
    target.txUserName = null;
    target.txtCount = null;
    target.focussView = null;
    target.rlAuthorDetail = null;
    target.txtCourse = null;
    target.imgComments = null;
    target.txtCommentsCounts = null;
    target.txtCommentsCountss = null;
    target.imgDeltes = null;
    target.rlCommentsTitle = null;
    target.txtHotComments = null;
    target.cvImg = null;
    target.tvName = null;
    target.txtAuthor = null;
    target.imgLike = null;
    target.txtPlayCount = null;
    target.llThumpCount = null;
    target.rlTop = null;
    target.txtContent = null;
    target.txtTimes = null;
    target.txtDelete = null;
    target.txtCommentsName = null;
    target.txtCometntCotnents = null;
    target.llOnes = null;
    target.txtReplyName = null;
    target.txtReplyCotnents = null;
    target.llTwees = null;
    target.txtReplyCount = null;
    target.llCommentsTwee = null;
    target.llTopsss = null;
    target.llBottomComentss = null;
    target.llOnesss = null;
    target.imgBlack = null;
    target.viewLine = null;
    // Once webView is null, the null checks in the fragment's onPageFinished and onDestroy skip
    // all work on it.
    target.webView = null;
    target.cvImgTwee = null;
    target.tvNameTwee = null;
    target.txtAuthorTeee = null;
    target.txtPlayCountTwee = null;
    target.txtContentTwee = null;
    target.txtTimesTwee = null;
    target.imgLikeTwee = null;
    target.rlCenter = null;
    target.llTwee = null;
    target.txtTurnon = null;
    target.imgV = null;
    target.viewLines = null;
  }
}

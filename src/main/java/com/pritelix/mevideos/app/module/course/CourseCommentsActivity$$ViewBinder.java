/*
 * Wires the comment screen's views to the activity. bind looks up each view by its resource id in
 * the given source, casts it to the type of the matching field and stores it there, and unbind
 * sets the same fields back to null. Only the send button also gets a listener, a debouncing click
 * handler that forwards to the activity's btnSend. bind must run before the activity touches any
 * of these fields.
 */
package com.pritelix.mevideos.app.module.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class CourseCommentsActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.course.CourseCommentsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field when an id is absent from the source,
     * so every one of these views must exist in the layout; the quoted description only feeds that
     * error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgComments, "field 'imgComments'");
        target.imgComments = finder.castView(view, R.id.imgComments, "field 'imgComments'");
        view = finder.findRequiredView(source, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
        target.txtCommentsCounts = finder.castView(view, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
        view = finder.findRequiredView(source, R.id.imgDeltes, "field 'imgDeltes'");
        target.imgDeltes = finder.castView(view, R.id.imgDeltes, "field 'imgDeltes'");
        view = finder.findRequiredView(source, R.id.rlCommentsTitle, "field 'rlCommentsTitle'");
        target.rlCommentsTitle = finder.castView(view, R.id.rlCommentsTitle, "field 'rlCommentsTitle'");
        view = finder.findRequiredView(source, R.id.iv_exp, "field 'ivExp'");
        target.ivExp = finder.castView(view, R.id.iv_exp, "field 'ivExp'");
        view = finder.findRequiredView(source, R.id.et_com, "field 'comentEdit'");
        target.comentEdit = finder.castView(view, R.id.et_com, "field 'comentEdit'");
        // This one view is both the btSend field and the click source, which is why its
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'btnSend'");
        target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // through, so a quick double tap calls btnSend once; btnSend's own time limit applies on
        // top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.btnSend();
            }
        });
        view = finder.findRequiredView(source, R.id.flCommentsBottom, "field 'flCommentsBottom'");
        target.flCommentsBottom = finder.castView(view, R.id.flCommentsBottom, "field 'flCommentsBottom'");
        view = finder.findRequiredView(source, R.id.ryCommentsList, "field 'ryCommentsList'");
        target.ryCommentsList = finder.castView(view, R.id.ryCommentsList, "field 'ryCommentsList'");
        view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
        target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
        target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.llNoComents, "field 'llNoComents'");
        target.llNoComents = finder.castView(view, R.id.llNoComents, "field 'llNoComents'");
        view = finder.findRequiredView(source, R.id.rlComents, "field 'rlComents'");
        target.rlComents = finder.castView(view, R.id.rlComents, "field 'rlComents'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Only the field references are cleared here, in the same order bind set them; the click
     * listener stays attached to the send button view itself.
     */
    @Override public void unbind(T target) {
        target.imgComments = null;
        target.txtCommentsCounts = null;
        target.imgDeltes = null;
        target.rlCommentsTitle = null;
        target.ivExp = null;
        target.comentEdit = null;
        target.btSend = null;
        target.flCommentsBottom = null;
        target.ryCommentsList = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.refreshView = null;
        target.llNoComents = null;
        target.rlComents = null;
        target.toolbar = null;
    }
}

/*
 * Binds thirteen views of the comment-reply layout to the activity's fields by id, casting each to
 * its field's type, and unbind sets them back to null. Every lookup uses findRequiredView, so the
 * layout must hold each id; the description string names the field in the error for a missing one.
 * initChildView reads these fields, so binding must come first.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.CircleImageView;

/**
 * Lives in the same package as ArticleCommentsReply because the fields it writes have package
 * access.
 */
public class ArticleCommentsReply$$ViewBinder<T extends ArticleCommentsReply> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgComments, "field 'imgComments'");
        target.imgComments = finder.castView(view, R.id.imgComments, "field 'imgComments'");
        view = finder.findRequiredView(source, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
        target.txtCommentsCounts = finder.castView(view, R.id.txtCommentsCounts, "field 'txtCommentsCounts'");
        view = finder.findRequiredView(source, R.id.imgDeltesTwee, "field 'imgDeltesTwee'");
        target.imgDeltesTwee = finder.castView(view, R.id.imgDeltesTwee, "field 'imgDeltesTwee'");
        // Ids need not match field names: iv_expTwee fills ivExpTwee and et_comTwee fills
        // editTwee, while each description uses the field name.
        view = finder.findRequiredView(source, R.id.iv_expTwee, "field 'ivExpTwee'");
        target.ivExpTwee = finder.castView(view, R.id.iv_expTwee, "field 'ivExpTwee'");
        view = finder.findRequiredView(source, R.id.et_comTwee, "field 'editTwee'");
        target.editTwee = finder.castView(view, R.id.et_comTwee, "field 'editTwee'");
        view = finder.findRequiredView(source, R.id.bt_sendTwee, "field 'btSendTwee'");
        target.btSendTwee = finder.castView(view, R.id.bt_sendTwee, "field 'btSendTwee'");
        view = finder.findRequiredView(source, R.id.flCommentsBottom, "field 'flCommentsBottom'");
        target.flCommentsBottom = finder.castView(view, R.id.flCommentsBottom, "field 'flCommentsBottom'");
        view = finder.findRequiredView(source, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
        target.ryCommentsListTwee = finder.castView(view, R.id.ryCommentsListTwee, "field 'ryCommentsListTwee'");
        // rlComentsReplyTwee is a plain View field, so no cast is done.
        view = finder.findRequiredView(source, R.id.rlComentsReplyTwee, "field 'rlComentsReplyTwee'");
        target.rlComentsReplyTwee = view;
        view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
        target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
        target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        // castView casts to the field's type, so the layout element behind each id must be that
        // type or a subclass.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Resets all thirteen fields set by bind, dropping the activity's references to the views.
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

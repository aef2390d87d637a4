/*
 * Response wrapper extending BaseHttpBean with two independent CommentsBean slots, articleComment
 * and comment. Each is null until set, and neither getter falls back to the other.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class ResponseComments  extends BaseHttpBean{

    private CommentsBean articleComment;

    private CommentsBean comment;

    public CommentsBean getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(CommentsBean articleComment) {
        this.articleComment = articleComment;
    }

    public void setComment(CommentsBean comment) {
        this.comment = comment;
    }

    public CommentsBean getComment() {
        return comment;
    }

}

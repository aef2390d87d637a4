/*
 * Adds a single CommentsBean, held in content, to the common fields of BaseHttpBean; content stays
 * null until it is set.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply carrying one main comment with its replies, in content.
 */
public class CommentsTwee extends BaseHttpBean {

    private CommentsBean content;

    public CommentsBean getContent() {
        return content;
    }

    public void setContent(CommentsBean content) {
        this.content = content;
    }
}

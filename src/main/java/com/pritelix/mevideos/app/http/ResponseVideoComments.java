/*
 * Comment-list response that adds a regular comments list and a separate top list to BaseHttpBean;
 * both lists stay null until set.
 */
package com.pritelix.mevideos.app.http;

import com.pritelix.mevideos.app.bean.http.BaseComentsBean;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseVideoComments extends BaseHttpBean {

    private List<CommentsBean> comments;
    private List<TopBean> top;

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setTop(List<TopBean> top) {
        this.top = top;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<TopBean> getTop() {
        return top;
    }

    /**
     * Declares no members of its own, so top entries carry exactly the fields of BaseComentsBean.
     */
    public static class TopBean extends BaseComentsBean{

    }
}

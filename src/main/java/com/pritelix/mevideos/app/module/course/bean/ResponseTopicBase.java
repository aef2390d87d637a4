/*
 * Response wrapper carrying one ResponseTopic in comment and a list of them in result, on top of
 * the BaseHttpBean fields.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseTopicBase extends BaseHttpBean {
    /**
     * Independent of result; nothing here links this single topic to any entry in the list.
     */
    private ResponseTopic comment;

    private List<ResponseTopic> result;

    public ResponseTopic getComment() {
        return comment;
    }

    public void setComment(ResponseTopic comment) {
        this.comment = comment;
    }


    public List<ResponseTopic> getResult() {
        return result;
    }

    public void setResult(List<ResponseTopic> result) {
        this.result = result;
    }


}

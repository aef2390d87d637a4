/*
 * Serializable record of one discussion message, with its sender fields and text stored exactly as
 * received.
 */
package com.pritelix.mevideos.app.module.course.bean;

import java.io.Serializable;

/**
 * One message of a chapter discussion.
 */
public class ResponseTopic implements Serializable {

    private int commentId;
    private int userId;
    private String nickname;
    private String headUrl;
    /**
     * Message text; null if the reply omits it.
     */
    private String content;
    /**
     * Kept as the reply's text; no date parsing happens here.
     */
    private String createDate;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

/*
 * Mutable record of one comment with its author, reply target, like state and linked video or
 * course ids, exposed through plain getters and setters. Its only logic is toCommensBean, which
 * turns it into a CommentsBean keyed by commentId alone.
 */
package com.pritelix.mevideos.app.bean.http;

import java.io.Serializable;

public class BaseComentsBean implements Serializable{

    /**
     * Integer id that defaults to 0 until set; it is the only value toCommensBean passes on.
     */
    private int commentId;
    private String content;
    private String createDate;
    private String headUrl;
    private boolean like;
    private int likeCount;
    private String nickname;
    /**
     * Declared as Object, so any value fits; because the class is Serializable, serialization
     * succeeds only if the held value is itself serializable. The same holds for toId.
     */
    private Object ref;
    private String toHeadUrl;
    private Object toId;
    private String toNickname;
    private int userId;
    private String videoId;
    /**
     * Unset int fields such as this one read as 0, not null, so 0 cannot be told apart from an
     * absent value.
     */
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Creates a new CommentsBean from commentId alone. Content, names, likes, videoId and courseId
     * are not handed over, so the result carries only what that constructor derives from the id.
     */
    public CommentsBean toCommensBean(){
        CommentsBean bean=new CommentsBean(commentId);
        return bean;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRef(Object ref) {
        this.ref = ref;
    }

    public void setToHeadUrl(String toHeadUrl) {
        this.toHeadUrl = toHeadUrl;
    }

    public void setToId(Object toId) {
        this.toId = toId;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Returns the like flag, which is false until setLike is called.
     */
    public boolean getLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getRef() {
        return ref;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public Object getToId() {
        return toId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }
}

package com.pritelix.mevideos.app.bean.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A main comment (of a video, course or article) with its newest replies in comments and the total
 * reply count in subCount. A reply that the server has just created comes back in the same shape;
 * toCommentsBeans turns it into a reply row.
 */
public class CommentsBean implements Serializable {

    private int commentId;
    /**
     * Only set when this object describes a reply: the reply's own id, while commentId is then the
     * main comment it belongs to.
     */
    private int subCommentId;
    private int userId;
    private int userType;
    private String nickname;
    private String headUrl;
    private String content;
    private String createDate;
    private int likeCount;
    private boolean like;
    private String toNickname;
    private int subCount;
    /**
     * Never null for a bean built here; a reply without this field keeps the empty list, so new
     * replies can be added at the front.
     */
    private List<CommentsBeans> comments = new ArrayList<>();

    public CommentsBean() {
    }

    public CommentsBean(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getSubCommentId() {
        return subCommentId;
    }

    public void setSubCommentId(int subCommentId) {
        this.subCommentId = subCommentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public List<CommentsBeans> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBeans> comments) {
        this.comments = comments;
    }

    /**
     * Copies this comment into a reply row for the reply lists. The copy is independent: later changes
     * to the like state of one do not show in the other.
     */
    public CommentsBeans toCommentsBeans() {
        CommentsBeans beans = new CommentsBeans();
        beans.setCommentId(commentId);
        beans.setSubCommentId(subCommentId);
        beans.setUserId(userId);
        beans.setNickname(nickname);
        beans.setHeadUrl(headUrl);
        beans.setContent(content);
        beans.setCreateDate(createDate);
        beans.setLikeCount(likeCount);
        beans.setLike(like);
        beans.setToNickname(toNickname);
        return beans;
    }

    /**
     * One reply. commentId is the main comment it belongs to and subCommentId the reply itself;
     * liking and deleting a reply use subCommentId. toNickname is the user answered, empty when the
     * reply answers the main comment.
     */
    public static class CommentsBeans implements Serializable {

        private int commentId;
        private int subCommentId;
        private int userId;
        private String nickname;
        private String headUrl;
        private String content;
        private String createDate;
        private int likeCount;
        private boolean like;
        private String toNickname;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getSubCommentId() {
            return subCommentId;
        }

        public void setSubCommentId(int subCommentId) {
            this.subCommentId = subCommentId;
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

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public String getToNickname() {
            return toNickname;
        }

        public void setToNickname(String toNickname) {
            this.toNickname = toNickname;
        }
    }
}

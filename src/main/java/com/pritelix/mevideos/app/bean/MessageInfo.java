/*
 * Holds one decoded message-list reply: a status pair and a list of MessagesBean entries. Each
 * entry is a flat record covering comments, likes and attestation notices. The ids and cover URLs
 * for video, course and article sit side by side, and flag says which set applies. All values pass
 * through plain getters and setters with no checks.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the message list (comments, likes or attestation notices): code and msg as strings ("0"
 * = success), entries in messages.
 */
public class MessageInfo {

    private String code;
    private String msg;
    /**
     * The getter returns this list itself, not a copy; null until setMessages is called.
     */
    private List<MessagesBean> messages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * One message. flag tells what it is about: 0 a video, 1 a course, 2 an article. type is the
     * message kind text, e.g. "sub_reply" for a reply to a reply, whose main comment id is in ref.
     * vUserId and auserId are the publishers of the course and the article.
     */
    public static class MessagesBean {

        /**
         * An int that reads 0 when unset, so a message with no flag is taken as being about a
         * video.
         */
        private int flag;
        private String type;
        /**
         * status is a String here, while attestationStatus further down is an int, so the two are
         * read in different ways.
         */
        private String status;
        private String commentId;
        /**
         * Meaningful only when type is "sub_reply"; for other kinds nothing here says what it
         * holds.
         */
        private String ref;
        /**
         * userId is an int here, while most other reply beans keep user ids as strings, so
         * comparing the two needs a conversion.
         */
        private int userId;
        private int userType;
        private String nickname;
        private String headUrl;
        private String content;
        private String createDate;
        private String videoId;
        private String coverUrl;
        /**
         * courseId and courseCoverUrl go with flag 1, and articleId and articleCoverUrl with flag
         * 2; videoId and coverUrl go with flag 0.
         */
        private String courseId;
        private String courseCoverUrl;
        /**
         * An int, so an unset course publisher reads as 0.
         */
        private int vUserId;
        private String articleId;
        private String articleCoverUrl;
        private int auserId;
        /**
         * An int that reads 0 when unset; read it only on attestation notices.
         */
        private int attestationStatus;
        private String attestationReason;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getRef() {
            return ref;
        }

        public void setRef(String ref) {
            this.ref = ref;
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

        public void setUserType(int userType) {
            this.userType = userType;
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

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseCoverUrl() {
            return courseCoverUrl;
        }

        public void setCourseCoverUrl(String courseCoverUrl) {
            this.courseCoverUrl = courseCoverUrl;
        }

        /**
         * The accessor names use a lower-case v ("getvUserId", "setvUserId") to match the field
         * name; keep the field and its accessors in step if any of them is renamed.
         */
        public int getvUserId() {
            return vUserId;
        }

        public void setvUserId(int vUserId) {
            this.vUserId = vUserId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleCoverUrl() {
            return articleCoverUrl;
        }

        public void setArticleCoverUrl(String articleCoverUrl) {
            this.articleCoverUrl = articleCoverUrl;
        }

        /**
         * The accessor follows the field's spelling auserId, with a lower-case u.
         */
        public int getAuserId() {
            return auserId;
        }

        public void setAuserId(int auserId) {
            this.auserId = auserId;
        }

        public int getAttestationStatus() {
            return attestationStatus;
        }

        public void setAttestationStatus(int attestationStatus) {
            this.attestationStatus = attestationStatus;
        }

        public String getAttestationReason() {
            return attestationReason;
        }

        public void setAttestationReason(String attestationReason) {
            this.attestationReason = attestationReason;
        }
    }
}

/*
 * Models a reply carrying msg and code strings plus one NotificationBean of per-user notification
 * switches. Both classes implement Serializable and hold only strings, ints, booleans or each
 * other, so the whole object can go through Java serialization without extra handling.
 */
package com.pritelix.mevideos.app.bean;

import java.io.Serializable;

public class MessageSetInfo implements Serializable{

    private String msg;
    /**
     * Null until set, which is a different state from a NotificationBean whose switches are all
     * false.
     */
    private NotificationBean notification;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NotificationBean getNotification() {
        return notification;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Three independent on/off switches for comments, likes and system notices. Each is false
     * until its setter is called, and no method links them.
     */
    public static class NotificationBean implements Serializable {

        private boolean commentNotification;
        /**
         * createDate is kept as raw text with no parsing.
         */
        private String createDate;
        private boolean likeNotification;
        private boolean systemNotification;
        /**
         * userId is an int here, unlike the String userId in CardVolumeInfo.CardVolume, so
         * matching records across the two types needs a conversion.
         */
        private int userId;

        public boolean isCommentNotification() {
            return commentNotification;
        }

        public void setCommentNotification(boolean commentNotification) {
            this.commentNotification = commentNotification;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public boolean isLikeNotification() {
            return likeNotification;
        }

        public void setLikeNotification(boolean likeNotification) {
            this.likeNotification = likeNotification;
        }

        public boolean isSystemNotification() {
            return systemNotification;
        }

        public void setSystemNotification(boolean systemNotification) {
            this.systemNotification = systemNotification;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

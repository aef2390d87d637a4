/*
 * Holds one decoded fans reply: a status pair and a list of FansBean entries, one per fan. Each
 * entry carries the fan's profile, counters and a follow-back flag. Values are set and read
 * through plain getters and setters with no checks.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the fans list: code and msg as strings ("0" = success), the fans in fans.
 */
public class FansInfo {

    private String code;
    private String msg;
    /**
     * The getter returns this list itself, not a copy; null until setFans is called.
     */
    private List<FansBean> fans;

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

    public List<FansBean> getFans() {
        return fans;
    }

    public void setFans(List<FansBean> fans) {
        this.fans = fans;
    }

    /**
     * One fan. each is true when the current user follows this fan back.
     */
    public static class FansBean {

        /**
         * userId is a String here, so it can be passed on as text without conversion.
         */
        private String userId;
        private String nickname;
        private String headUrl;
        private String signature;
        /**
         * All five counters are ints that read 0 when unset, so an entry with no counts shows
         * zeros rather than a missing marker.
         */
        private int userType;
        private int userDynamicCount;
        private int userPublicCount;
        private int fanCount;
        private int followCount;
        /**
         * A primitive boolean that stays false until set, so a fan whose reply lacks this flag
         * reads as not followed back.
         */
        private boolean each;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getUserDynamicCount() {
            return userDynamicCount;
        }

        public void setUserDynamicCount(int userDynamicCount) {
            this.userDynamicCount = userDynamicCount;
        }

        public int getUserPublicCount() {
            return userPublicCount;
        }

        public void setUserPublicCount(int userPublicCount) {
            this.userPublicCount = userPublicCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public void setFanCount(int fanCount) {
            this.fanCount = fanCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public boolean isEach() {
            return each;
        }

        public void setEach(boolean each) {
            this.each = each;
        }
    }
}

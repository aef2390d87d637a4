/*
 * Response wrapper extending BaseHttpBean that holds one UserBean profile. The profile keeps
 * counters for fans, follows, likes, videos, and dynamic and public items. It also holds an
 * avatar, nickname, signature and int codes for sex and user type, each with a getter and setter.
 * Nothing is computed; every getter returns what was last set.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class ResponsePlayVideoUserInfo extends BaseHttpBean {


    /**
     * Null until setUser runs. getUser returns the same object, so edits made through it show up
     * here.
     */
    private UserBean user;

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Profile holder with no logic beyond field access.
     */
    public static class UserBean {

        /**
         * Boolean read with getEach; false when unset.
         */
        private boolean each;
        private int fanCount;
        private int followCount;
        private String headUrl;
        private String nickname;
        /**
         * sex and userType are int codes whose meanings this class does not define; an unset value
         * reads as 0.
         */
        private int sex;
        private String signature;
        /**
         * Counters are int and default to 0, so a profile missing a count cannot be told apart
         * from one whose count is zero.
         */
        private int totalLike;
        private int userDynamicCount;
        private int userId;
        private int userPublicCount;
        private int userType;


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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Declared after the methods, but it is an ordinary field like the rest; field position
         * does not affect the accessors.
         */
        private int videoCount;

        public void setEach(boolean each) {
            this.each = each;
        }

        public void setFanCount(int fanCount) {
            this.fanCount = fanCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTotalLike(int totalLike) {
            this.totalLike = totalLike;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public boolean getEach() {
            return each;
        }

        public int getFanCount() {
            return fanCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public int getTotalLike() {
            return totalLike;
        }

        public int getUserId() {
            return userId;
        }

        public int getVideoCount() {
            return videoCount;
        }
    }
}

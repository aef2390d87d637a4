/*
 * Holds one decoded following-list reply: a status pair and a list of FlowsBean entries, one per
 * followed user. Each entry carries the same profile and counter fields as a fan entry, but has no
 * follow-back flag. Values pass through plain getters and setters with no logic.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the following list: code and msg as strings ("0" = success), followed users in flows.
 */
public class FocusOnInfo {

    private String code;
    private String msg;
    /**
     * The getter returns this list itself, not a copy; null until setFlows is called.
     */
    private List<FlowsBean> flows;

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

    public List<FlowsBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsBean> flows) {
        this.flows = flows;
    }

    /**
     * One followed user.
     */
    public static class FlowsBean {

        /**
         * A String here, so it can be passed on as text without conversion.
         */
        private String userId;
        private String nickname;
        private String headUrl;
        private String signature;
        /**
         * userType and the four counters below are ints that read 0 when unset, so a missing value
         * cannot be told apart from a real 0.
         */
        private int userType;
        private int userDynamicCount;
        private int userPublicCount;
        private int fanCount;
        private int followCount;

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
    }
}

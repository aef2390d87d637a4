/*
 * Carries a list of users, added to whatever BaseHttpBean declares, where each entry is a
 * UsersBean of typed values. UsersBean has the same six kinds of data as ResponseSearchUser but
 * uses a boolean for each and ints for the id and counts, and it names the follower count
 * fanCount, not fansCount.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseTest extends BaseHttpBean {

    /**
     * Stays null until setUsers is called; the getter returns that same list reference.
     */
    private List<UsersBean> users;

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {

        /**
         * These are primitive fields that default to false or 0, so a value that was never set
         * cannot be told apart from a real false or zero.
         */
        private boolean each;
        private int fanCount;
        private String headUrl;
        private String nickname;
        private int userId;
        private int videoCount;

        public void setEach(boolean each) {
            this.each = each;
        }

        public void setFanCount(int fanCount) {
            this.fanCount = fanCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUserId() {
            return userId;
        }

        public int getVideoCount() {
            return videoCount;
        }
    }
}

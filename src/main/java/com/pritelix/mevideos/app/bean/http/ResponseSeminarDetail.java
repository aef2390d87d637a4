/*
 * Holds one page of seminar video entries on top of the BaseHttpBean fields. Each
 * SeminarVideosBean joins a seminar id and a video id with the uploader's name, head URL and int
 * type, and wraps the full video record in a HomeVideoItem. Nothing links videoId to any id inside
 * videoInfo; both are stored as given.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with one page of the videos of a seminar.
 */
public class ResponseSeminarDetail extends BaseHttpBean {

    /**
     * Null until set; returned by reference.
     */
    private List<SeminarVideosBean> seminarVideos;

    public List<SeminarVideosBean> getSeminarVideos() {
        return seminarVideos;
    }

    public void setSeminarVideos(List<SeminarVideosBean> seminarVideos) {
        this.seminarVideos = seminarVideos;
    }

    /**
     * One video of a seminar: the uploader's name, head and V type, and the video itself in
     * videoInfo.
     */
    public static class SeminarVideosBean implements Serializable {

        private int seminarId;
        private String videoId;
        private String userName;
        private String userHeadUrl;
        /**
         * 0 if never set, with no range check.
         */
        private int userType;
        /**
         * Because the enclosing bean is Serializable, writing a bean whose videoInfo is not null
         * fails with NotSerializableException unless HomeVideoItem is Serializable too.
         */
        private HomeVideoItem videoInfo;

        public int getSeminarId() {
            return seminarId;
        }

        public void setSeminarId(int seminarId) {
            this.seminarId = seminarId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public HomeVideoItem getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(HomeVideoItem videoInfo) {
            this.videoInfo = videoInfo;
        }
    }
}

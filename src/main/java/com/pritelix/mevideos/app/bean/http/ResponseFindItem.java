/*
 * Holds one page of seminar entries on top of the shared BaseHttpBean fields. SeminarListsBean has
 * a full-argument constructor besides the empty one, so it can be filled field by field or in one
 * call. Only the nested class declares Serializable; the outer reply can be serialized only if
 * BaseHttpBean is.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the seminar (topic) list, one page in seminarLists.
 */
public class ResponseFindItem extends BaseHttpBean {

    /**
     * Null until set; the list is returned by reference.
     */
    private List<SeminarListsBean> seminarLists;

    public List<SeminarListsBean> getSeminarLists() {
        return seminarLists;
    }

    public void setSeminarLists(List<SeminarListsBean> seminarLists) {
        this.seminarLists = seminarLists;
    }

    /**
     * One seminar. Passed to SeminarDetailActivity as an intent extra, so it is also built from the
     * other seminar beans.
     */
    public static class SeminarListsBean implements Serializable {

        private int seminarId;
        private String seminarName;
        private String description;
        private String coverUrl;
        /**
         * Both counts are 0 if never set.
         */
        private int playNum;
        private int videoNum;

        /**
         * Leaves the ints at 0 and the strings at null, so the fields are then filled through the
         * setters.
         */
        public SeminarListsBean() {
        }

        /**
         * The parameters are in alphabetical order, not field order. Swapping int arguments such
         * as playNum and seminarId still compiles, so match call sites carefully: new
         * SeminarListsBean(url, text, 120, 5, name, 8) gives playNum 120, seminarId 5 and videoNum
         * 8.
         */
        public SeminarListsBean(String coverUrl, String description, int playNum, int seminarId, String seminarName,
                                int videoNum) {
            this.coverUrl = coverUrl;
            this.description = description;
            this.playNum = playNum;
            this.seminarId = seminarId;
            this.seminarName = seminarName;
            this.videoNum = videoNum;
        }

        public int getSeminarId() {
            return seminarId;
        }

        public void setSeminarId(int seminarId) {
            this.seminarId = seminarId;
        }

        public String getSeminarName() {
            return seminarName;
        }

        public void setSeminarName(String seminarName) {
            this.seminarName = seminarName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }
    }
}

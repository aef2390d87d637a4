/*
 * Last-position reply on BaseHttpBean. result holds the chapter, part and video id where the user
 * stopped, and type tells whether a record exists.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;

/**
 * Reply with where the user stopped in a course; result is null when there is no record.
 */
public class ResponseCourseRecord extends BaseHttpBean {

    /**
     * Check for null before reading type; both null and type 0 mean no record.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The last played part. type 0 means no record.
     */
    public static class ResultBean implements Serializable {

        /**
         * A missing field also leaves 0, which reads as no record.
         */
        private int type;
        private int chapter;
        private int part;
        private String videoId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getChapter() {
            return chapter;
        }

        public void setChapter(int chapter) {
            this.chapter = chapter;
        }

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}

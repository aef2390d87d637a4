/*
 * Holds one decoded dynamics reply: a status pair and a list of DynamicBean entries. Each entry is
 * a flat record whose kind is given only by dynamicType, so the remaining fields have to be read
 * in the light of that number. Both classes are mutable holders with getters and setters and no
 * logic between them.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of an organisation's dynamics: code and msg as strings ("0" = success), entries in result.
 */
public class DynamicInfo {

    private String code;
    private String msg;
    /**
     * Returned by the getter as the same reference, not a copy; null until setResult is called.
     */
    private List<DynamicBean> result;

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

    public List<DynamicBean> getResult() {
        return result;
    }

    public void setResult(List<DynamicBean> result) {
        this.result = result;
    }

    /**
     * One dynamic. dynamicType tells what eachId points at (video, article or course);
     * publishUserId, buyStatus and courseType are only meaningful for courses.
     */
    public static class DynamicBean {

        /**
         * An int, so it reads 0 when never set; that value should be checked against the kinds the
         * caller handles before eachId is used.
         */
        private int dynamicType;
        /**
         * One string field serves every kind of target, so its meaning comes only from
         * dynamicType; the two must always be read together.
         */
        private String eachId;
        /**
         * These three course-only values are ints that read 0 when unset, so on video or article
         * entries they hold 0 rather than any "missing" marker.
         */
        private int publishUserId;
        private int buyStatus;
        private int courseType;
        private String title;
        private String content;
        private String headUrl;
        private String coverUrl;
        /**
         * Kept as the raw string given to the setter; nothing here parses or checks its format.
         */
        private String createDate;

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public String getEachId() {
            return eachId;
        }

        public void setEachId(String eachId) {
            this.eachId = eachId;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(int publishUserId) {
            this.publishUserId = publishUserId;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

/*
 * Data holder for a course-list reply: the status strings plus a list of CourseBean, accessed only
 * through getters and setters. Nothing here parses or validates. A missing object field stays null
 * and a missing number stays 0, so a reader must allow for a null list and compare code as text.
 */
package com.pritelix.mevideos.app.module.course.bean;

import java.util.List;

/**
 * Reply of a course list (catalogue, a user's courses, my courses): code and msg as strings ("0" =
 * success), the courses in result.
 */
public class CourseInfo {

    /**
     * Held as a String, so a success check needs equals rather than a numeric comparison.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no list; it is not defaulted to empty.
     */
    private List<CourseBean> result;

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

    public List<CourseBean> getResult() {
        return result;
    }

    public void setResult(List<CourseBean> result) {
        this.result = result;
    }

    /**
     * One course. courseType 1 is a video course, 2 an audio course. promotionPrice is -1 when
     * there is no promotion; a price of 0 means free. updateStatus 0 means still being updated.
     */
    public static class CourseBean {

        /**
         * Both ids are Strings here, while CourseVOBean and FindCourseListBean.ResultBean hold
         * ints, so matching across them needs a conversion.
         */
        private String courseId;
        private String userId;
        private String courseName;
        private String coverUrl;
        private String headUrl;
        private String nickname;
        /**
         * A missing field leaves 0, which is neither video (1) nor audio (2).
         */
        private int courseType;
        private int buyStatus;
        private int coursePartCount;
        private int coursePartPlayCount;
        /**
         * A missing field also leaves 0, so an absent value reads as still being updated.
         */
        private int updateStatus;
        /**
         * A double, so a check for 0 (free) matches only when the reply sends exactly 0.
         */
        private double price;
        /**
         * A missing field leaves 0.0 rather than -1.
         */
        private double promotionPrice;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public int getCoursePartCount() {
            return coursePartCount;
        }

        public void setCoursePartCount(int coursePartCount) {
            this.coursePartCount = coursePartCount;
        }

        public int getCoursePartPlayCount() {
            return coursePartPlayCount;
        }

        public void setCoursePartPlayCount(int coursePartPlayCount) {
            this.coursePartPlayCount = coursePartPlayCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }
    }
}

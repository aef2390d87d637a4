/*
 * Hot-course reply on BaseHttpBean holding a list of ResultBean. Each entry is a short course card
 * with id, name, cover, author, prices and buy state. Values are only stored, never checked.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the hot course list.
 */
public class FindCourseListBean extends BaseHttpBean {

    /**
     * Null rather than empty when the reply omits it.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One course; promotionPrice is -1 when there is no promotion.
     */
    public static class ResultBean implements Serializable {

        /**
         * An int id, like CourseVOBean and unlike the String id of CourseInfo.CourseBean.
         */
        private int courseId;
        private String courseName;
        private String coverUrl;
        private int userId;
        private String nickname;
        /**
         * A double, so a check for 0 matches only an exact 0 from the reply.
         */
        private double price;
        /**
         * A missing field leaves 0.0 rather than -1.
         */
        private double promotionPrice;
        /**
         * A missing field leaves 0.
         */
        private int buyStatus;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }
    }
}

/*
 * Course-detail reply built on BaseHttpBean: the course record in courseVO and its comments in
 * result. CourseVOBean carries the course, its author fields and its trial part, the last as a
 * TryCourseSectionVO. There are only getters and setters and no field is checked, so absent
 * objects stay null and absent numbers stay 0 or false.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the course detail: the course in courseVO and its newest comments in result. Passed to
 * CourseDetialFragment in a Bundle, so every part is Serializable.
 */
public class CouseDetaiBean extends BaseHttpBean {

    /**
     * Null if the reply omits it.
     */
    private CourseVOBean courseVO;
    /**
     * Null rather than empty when the reply has no comments.
     */
    private List<CommentsBean> result;

    public CourseVOBean getCourseVO() {
        return courseVO;
    }

    public void setCourseVO(CourseVOBean courseVO) {
        this.courseVO = courseVO;
    }

    public List<CommentsBean> getResult() {
        return result;
    }

    public void setResult(List<CommentsBean> result) {
        this.result = result;
    }

    /**
     * The course. courseSectionType 1 is video, 2 audio. promotionPrice is -1 when there is no
     * promotion; a price of 0 means free. buyStatus 1 means bought or joined. followStatus is
     * whether the current user follows the author.
     */
    public static class CourseVOBean implements Serializable {

        /**
         * An int here, while CourseInfo.CourseBean and BuySucessBean carry the id as a String, so
         * matching them needs a conversion.
         */
        private int courseId;
        private String courseName;
        private String coverUrl;
        private String introduceUrl;
        /**
         * A missing field leaves 0, neither video (1) nor audio (2).
         */
        private int courseSectionType;
        private int coursePartCount;
        private int updateStatus;
        private int playAmount;
        private int commentAmount;
        /**
         * A double, so a check for 0 (free) matches only an exact 0 from the reply.
         */
        private double price;
        /**
         * A missing field leaves 0.0 rather than -1.
         */
        private double promotionPrice;
        /**
         * Anything but 1, including the 0 a missing field leaves, reads as not bought.
         */
        private int buyStatus;
        private int userId;
        private int userType;
        private String nickname;
        private String headUrl;
        private String signature;
        /**
         * A missing field leaves false, read as not following.
         */
        private boolean followStatus;
        /**
         * TryCourseSectionVO is Serializable as well; a field type that was not would make putting
         * this bean in a Bundle fail at runtime.
         */
        private TryCourseSectionVO tryCourseSectionVO;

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

        public String getIntroduceUrl() {
            return introduceUrl;
        }

        public void setIntroduceUrl(String introduceUrl) {
            this.introduceUrl = introduceUrl;
        }

        public int getCourseSectionType() {
            return courseSectionType;
        }

        public void setCourseSectionType(int courseSectionType) {
            this.courseSectionType = courseSectionType;
        }

        public int getCoursePartCount() {
            return coursePartCount;
        }

        public void setCoursePartCount(int coursePartCount) {
            this.coursePartCount = coursePartCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }

        public int getPlayAmount() {
            return playAmount;
        }

        public void setPlayAmount(int playAmount) {
            this.playAmount = playAmount;
        }

        public int getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(int commentAmount) {
            this.commentAmount = commentAmount;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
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

        public boolean isFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public TryCourseSectionVO getTryCourseSectionVO() {
            return tryCourseSectionVO;
        }

        public void setTryCourseSectionVO(TryCourseSectionVO tryCourseSectionVO) {
            this.tryCourseSectionVO = tryCourseSectionVO;
        }
    }
}

/*
 * Holds the discover page reply as plain fields: the result object maps onto ResultBean, and each
 * of its six lists feeds one section. Three sections share the row type VideoDetailVOListBean, so
 * a row's categoryType, not the list it came from, says how to show it. Every field is set and
 * read through a getter and setter pair with no checks or conversions. Fields never set keep
 * Java's defaults: 0 for numbers and null for strings and lists. The nested beans are Serializable
 * and hold only primitives and strings.
 */
package com.pritelix.mevideos.app.module.newversion.bean;

import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the discover page; every section is in result.
 */
public class ResponseFind extends BaseHttpBean {

    /**
     * Null until set, so a caller must handle a reply that carried no result before reaching any
     * list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The sections of the discover page. Any list may be null when the section is empty.
     */
    public static class ResultBean implements Serializable {

        /**
         * Reuses the home banner bean, so banner items from both pages have one shape.
         */
        private List<ResponseHomeBanner.BannersBean> bannerVOList;
        /**
         * Courses, videos and recommended articles all arrive as VideoDetailVOListBean. The list
         * sets the section, while each row's own categoryType still decides which of its fields
         * are filled.
         */
        private List<VideoDetailVOListBean> courseVOList;
        /**
         * On general video rows, videoId is already a String, so it can go straight to
         * FindBannerClickUtils.clickByTyps as the ref for type video.
         */
        private List<VideoDetailVOListBean> videoDetailVOList;
        /**
         * Author cards use their own type because they carry recommendation text and a cover
         * instead of media fields.
         */
        private List<FanVOListBean> fanVOList;
        /**
         * Recommended articles come in the shared row type, and a row is read by its categoryType,
         * as in the other two lists.
         */
        private List<VideoDetailVOListBean> articleRecommendVOList;
        /**
         * Seminar cards carry counts instead of author or price fields.
         */
        private List<SeminarVideoVOListBean> seminarVideoVOList;

        public List<ResponseHomeBanner.BannersBean> getBannerVOList() {
            return bannerVOList;
        }

        public void setBannerVOList(List<ResponseHomeBanner.BannersBean> bannerVOList) {
            this.bannerVOList = bannerVOList;
        }

        public List<VideoDetailVOListBean> getCourseVOList() {
            return courseVOList;
        }

        public void setCourseVOList(List<VideoDetailVOListBean> courseVOList) {
            this.courseVOList = courseVOList;
        }

        public List<VideoDetailVOListBean> getVideoDetailVOList() {
            return videoDetailVOList;
        }

        public void setVideoDetailVOList(List<VideoDetailVOListBean> videoDetailVOList) {
            this.videoDetailVOList = videoDetailVOList;
        }

        public List<FanVOListBean> getFanVOList() {
            return fanVOList;
        }

        public void setFanVOList(List<FanVOListBean> fanVOList) {
            this.fanVOList = fanVOList;
        }

        public List<VideoDetailVOListBean> getArticleRecommendVOList() {
            return articleRecommendVOList;
        }

        public void setArticleRecommendVOList(List<VideoDetailVOListBean> articleRecommendVOList) {
            this.articleRecommendVOList = articleRecommendVOList;
        }

        public List<SeminarVideoVOListBean> getSeminarVideoVOList() {
            return seminarVideoVOList;
        }

        public void setSeminarVideoVOList(List<SeminarVideoVOListBean> seminarVideoVOList) {
            this.seminarVideoVOList = seminarVideoVOList;
        }

        /**
         * One recommended author card.
         */
        public static class FanVOListBean implements Serializable {

            /**
             * This is an int, while clickByTyps takes a user ref as text, so 1024 has to be passed
             * as "1024". A field never set reads 0.
             */
            private int userId;
            /**
             * The values come from the server as they are, and nothing in this class checks them.
             */
            private int userType;
            /**
             * Title, introduction and cover URL are strings kept as given, and any of them may be
             * null.
             */
            private String authorRecommendTitle;
            private String authorRecommendIntroduce;
            private String authorRecommendCoverUrl;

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

            public String getAuthorRecommendTitle() {
                return authorRecommendTitle;
            }

            public void setAuthorRecommendTitle(String authorRecommendTitle) {
                this.authorRecommendTitle = authorRecommendTitle;
            }

            public String getAuthorRecommendIntroduce() {
                return authorRecommendIntroduce;
            }

            public void setAuthorRecommendIntroduce(String authorRecommendIntroduce) {
                this.authorRecommendIntroduce = authorRecommendIntroduce;
            }

            public String getAuthorRecommendCoverUrl() {
                return authorRecommendCoverUrl;
            }

            public void setAuthorRecommendCoverUrl(String authorRecommendCoverUrl) {
                this.authorRecommendCoverUrl = authorRecommendCoverUrl;
            }
        }

        /**
         * One recommended seminar.
         */
        public static class SeminarVideoVOListBean implements Serializable {

            /**
             * An id such as 42 reaches SeminarDetailActivity through clickByTyps as "42" and is
             * parsed back to 42. That parse accepts digits only, so a negative id would come back
             * as 0.
             */
            private int seminarId;
            private String seminarName;
            private String description;
            private String coverUrl;
            /**
             * These are plain counts, and turning 12000 into a shorter label is left to whatever
             * shows them.
             */
            private int playNum;
            private int videoNum;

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

        /**
         * One feed row shared by the discover page, the home and channel feeds, the following feed,
         * search and the article detail. categoryType says what it is: 1 video, 2 article, 3 audio
         * part of a course; feedType does the same in the following feed (1 video, 2 course).
         * Course rows also use the course and part fields.
         */
        public static class VideoDetailVOListBean implements Serializable {

            /**
             * A row that never had this set keeps Java's 0, which matches none of the listed
             * kinds, so a switch on it needs a default branch.
             */
            private int categoryType;
            /**
             * Read this together with categoryType only for rows from the following feed, because
             * rows from other sources may leave it at 0.
             */
            private int feedType;
            /**
             * Unlike the numeric ids, this is a String, so it can be passed to clickByTyps
             * unchanged as the ref for type video.
             */
            private String videoId;
            private String title;
            private String coverUrl;
            /**
             * cateName and newCateName are two separate strings, and this class never derives one
             * from the other.
             */
            private String cateName;
            private String newCateName;
            /**
             * Whole seconds.
             */
            private int duration;
            /**
             * Kept as the text the server sent; nothing here parses or formats it.
             */
            private String createDate;
            /**
             * userId, nickname and headUrl are set independently, and nothing here keeps them
             * consistent.
             */
            private int userId;
            private int userType;
            private String nickname;
            private String headUrl;
            /**
             * articleId is an int, but clickByTyps hands ArticleDetailActivity.start a String ref,
             * so 305 is passed as "305".
             */
            private int articleId;
            private String articleName;
            private String articleCateName;
            /**
             * Likewise, the course id must become text to be used as the course ref in
             * clickByTyps.
             */
            private int courseId;
            private String courseName;
            private int courseType;
            /**
             * This is the number of parts as sent, and nothing here checks it against chapter or
             * part.
             */
            private int coursePartCount;
            /**
             * Being a double, 9.9 is stored as the nearest binary fraction, and formatting to two
             * places gives "9.90" back. An unset promotionPrice reads 0, not -1, so only an
             * explicit -1 from the server marks no promotion.
             */
            private double price;
            /**
             * -1 when there is no promotion.
             */
            private double promotionPrice;
            /**
             * The purchase state arrives as an int, and its values are not checked here.
             */
            private int buyStatus;
            private int chapter;
            /**
             * Only the server sets chapter and part, so a row outside a course may leave both at
             * 0.
             */
            private int part;
            private String partName;
            /**
             * These are String fields of the part and stay null whenever the reply omits them.
             */
            private String partUrl;
            private String partVideoId;

            public int getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(int categoryType) {
                this.categoryType = categoryType;
            }

            public int getFeedType() {
                return feedType;
            }

            public void setFeedType(int feedType) {
                this.feedType = feedType;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public String getNewCateName() {
                return newCateName;
            }

            public void setNewCateName(String newCateName) {
                this.newCateName = newCateName;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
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

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getArticleName() {
                return articleName;
            }

            public void setArticleName(String articleName) {
                this.articleName = articleName;
            }

            public String getArticleCateName() {
                return articleCateName;
            }

            public void setArticleCateName(String articleCateName) {
                this.articleCateName = articleCateName;
            }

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

            public int getCourseType() {
                return courseType;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public int getCoursePartCount() {
                return coursePartCount;
            }

            public void setCoursePartCount(int coursePartCount) {
                this.coursePartCount = coursePartCount;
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

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getPartUrl() {
                return partUrl;
            }

            public void setPartUrl(String partUrl) {
                this.partUrl = partUrl;
            }

            public String getPartVideoId() {
                return partVideoId;
            }

            public void setPartVideoId(String partVideoId) {
                this.partVideoId = partVideoId;
            }
        }
    }
}

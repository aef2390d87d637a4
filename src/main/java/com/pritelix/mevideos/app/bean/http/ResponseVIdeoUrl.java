/*
 * Wraps a single DetailBean for one video, added to whatever BaseHttpBean declares. DetailBean
 * groups the video's two playback addresses, a play auth string, counts, flags, dimensions,
 * category data, cover and uploader id. Its fields are only set and read, and no value is derived
 * from another. The detail stays null until setDetail is called, so readers must check it before
 * use.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class ResponseVIdeoUrl extends BaseHttpBean {

    private DetailBean detail;

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Fields are declared in several groups between the methods; Java gives that placement no
     * meaning, and every field exists from construction with its default value.
     */
    public static class DetailBean {

        private int cateId;
        private String cateName;
        /**
         * collect and like are primitive booleans, so a value that was never set reads as false.
         */
        private boolean collect;
        /**
         * Counters here are ints, unlike the string counters in ResponseSearch.VideoBean, so they
         * can be compared directly but read as 0 when never set.
         */
        private int commentAmount;
        private String createDate;
        /**
         * des and description are two separate fields; neither setter touches the other, and
         * toString prints both.
         */
        private String des;
        private String description;
        private double duration;
        private int height;
        private boolean like;
        private int likeAmount;
        /**
         * m3u8 and mp4 are independent strings; nothing here picks one over the other or requires
         * either to be set.
         */
        private String m3u8;
        private String mp4;
        private int playAmount;
        private String playAuth;
        private int shareAmount;
        private int size;
        private String tags;
        private String title;


        /**
         * The newCateId and newCateName pair sits beside cateId and cateName with no code relating
         * the two.
         */
        public int getNewCateId() {
            return newCateId;
        }

        public void setNewCateId(int newCateId) {
            this.newCateId = newCateId;
        }

        public String getNewCateName() {
            return newCateName;
        }

        public void setNewCateName(String newCateName) {
            this.newCateName = newCateName;
        }

        private int newCateId;
        private String newCateName;
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        private String status;
        private String coverUrl;
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        private int userId;

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setCommentAmount(int commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public void setLikeAmount(int likeAmount) {
            this.likeAmount = likeAmount;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public void setPlayAmount(int playAmount) {
            this.playAmount = playAmount;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setShareAmount(int shareAmount) {
            this.shareAmount = shareAmount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        private String videoId;
        private int width;


        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public boolean getCollect() {
            return collect;
        }

        public int getCommentAmount() {
            return commentAmount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDes() {
            return des;
        }

        public String getDescription() {
            return description;
        }

        public double getDuration() {
            return duration;
        }

        public int getHeight() {
            return height;
        }

        public boolean getLike() {
            return like;
        }

        public int getLikeAmount() {
            return likeAmount;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getMp4() {
            return mp4;
        }

        public int getPlayAmount() {
            return playAmount;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public int getShareAmount() {
            return shareAmount;
        }

        public int getSize() {
            return size;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getWidth() {
            return width;
        }


        /**
         * Prints every field except status, newCateId and newCateName, with coverUrl last; a null
         * string shows as 'null' between the quotes.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "cateId=" + cateId +
                    ", cateName='" + cateName + '\'' +
                    ", collect=" + collect +
                    ", commentAmount=" + commentAmount +
                    ", createDate='" + createDate + '\'' +
                    ", des='" + des + '\'' +
                    ", description='" + description + '\'' +
                    ", duration=" + duration +
                    ", height=" + height +
                    ", like=" + like +
                    ", likeAmount=" + likeAmount +
                    ", m3u8='" + m3u8 + '\'' +
                    ", mp4='" + mp4 + '\'' +
                    ", playAmount=" + playAmount +
                    ", playAuth='" + playAuth + '\'' +
                    ", shareAmount=" + shareAmount +
                    ", size=" + size +
                    ", tags='" + tags + '\'' +
                    ", title='" + title + '\'' +
                    ", userId=" + userId +
                    ", videoId='" + videoId + '\'' +
                    ", width=" + width +
                    ", coverUrl='" + coverUrl + '\'' +
                    '}';
        }
    }
}

/*
 * Data holder for one user: a follow flag, avatar URL, nickname, numeric id, last-publish and
 * signature strings, and a list of videos. Its accessors only read and write fields; the nested
 * VideosBean holds per-video strings and can convert itself to a HomeVideoItem.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import java.util.List;

public class FocusBottomItem {
    /**
     * Read through getEach rather than isEach; false until set.
     */
    private boolean each;
    private String headUrl;
    private String nickname;
    /**
     * Numeric id, 0 until set.
     */
    private int userId;
    private String lastPublish;
    private String signature;
    public String getLastPublish() {
        return lastPublish;
    }
    public void setLastPublish(String lastPublish) {
        this.lastPublish = lastPublish;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    /**
     * Null until setVideos is called; getVideos returns this same list reference.
     */
    private List<VideosBean> videos;
    public void setEach(boolean each) {
        this.each = each;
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
    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }
    public boolean getEach() {
        return each;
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
    public List<VideosBean> getVideos() {
        return videos;
    }
    /**
     * Per-video fields, all strings, each null until set.
     */
    public static class VideosBean {
        private String cateName;
        private String coverUrl;
        private String createDate;
        private String description;
        /**
         * The like count is kept as a String, so it may be null.
         */
        private String likeAmount;
        private String title;
        /**
         * A String id, copied unchanged by toHomeVideoItem.
         */
        private String videoId;
        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setLikeAmount(String likeAmount) {
            this.likeAmount = likeAmount;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
        public String getCateName() {
            return cateName;
        }
        public String getCoverUrl() {
            return coverUrl;
        }
        public String getCreateDate() {
            return createDate;
        }
        public String getDescription() {
            return description;
        }
        public String getLikeAmount() {
            return likeAmount;
        }
        public String getTitle() {
            return title;
        }
        public String getVideoId() {
            return videoId;
        }

        /**
         * Copies the cover URL, title, description (as des) and video id into a new HomeVideoItem;
         * category, creation date and like count are not carried over.
         */
        public HomeVideoItem toHomeVideoItem() {
            HomeVideoItem homeVideoItem = new HomeVideoItem();
            homeVideoItem.setCoverUrl(getCoverUrl());
            homeVideoItem.setTitle(getTitle());
            homeVideoItem.setDes(getDescription());
            homeVideoItem.setVideoId(getVideoId());
            return  homeVideoItem;
        }
    }
}

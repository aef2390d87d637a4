/*
 * User model read by both binders. FocusBottomBinder's cards use headUrl, nickname, userId,
 * userType and each. FocusBinder's ItemAdapter uses the nested VideosBean for cover, title,
 * category names, like count and video id. The int counters and the flag default to 0 or false,
 * and every field changes only through its setter.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import java.util.List;

public class FocusItem {

    /**
     * Counters default to 0 when never set.
     */
    private int userDynamicCount;
    private int userPublicCount;
    /**
     * Passed with userId to LoginManager.startOtherActivity when a card's name or avatar is
     * tapped.
     */
    private int userType;
    private int videoCount;
    private int followCount;
    private int fanCount;

    public int getUserDynamicCount() {
        return userDynamicCount;
    }

    public void setUserDynamicCount(int userDynamicCount) {
        this.userDynamicCount = userDynamicCount;
    }

    public int getUserPublicCount() {
        return userPublicCount;
    }

    public void setUserPublicCount(int userPublicCount) {
        this.userPublicCount = userPublicCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    /**
     * Loaded by Glide into the card's avatar, with default_head as the placeholder.
     */
    private String headUrl;
    private String nickname;
    /**
     * An int id; FocusBottomBinder turns it into a String both to open the user's page and as
     * followId in a follow request.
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
     * true shows the abc_search_added icon on the card, false shows abc_search_add.
     */
    private boolean each;
    /**
     * Null until setVideos is called.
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

    /**
     * Boolean getter named getEach rather than isEach.
     */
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
     * Per-video data. Besides the old category name it carries newCateId and newCateName, and
     * FocusBinder passes newCateName with cateName to CateNameUtils.getNewCateName to build the
     * label.
     */
    public static class VideosBean {

        private String cateName;
        private String coverUrl;
        private String createDate;
        private String description;
        /**
         * Stored as a String; FocusBinder shows "0" when it is null.
         */
        private String likeAmount;
        private String title;
        /**
         * Given to ImgContentPlayVideoOnclickListener when the cover is tapped.
         */
        private String videoId;
        private int newCateId;
        private String newCateName;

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
         * the category fields, date and like count are left out.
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

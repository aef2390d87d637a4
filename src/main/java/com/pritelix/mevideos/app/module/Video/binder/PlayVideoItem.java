/*
 * Mutable data holder for one video entry in a list. It keeps the category id and name, a second
 * pair of category fields, cover and head image URLs, publisher nickname and user id, title, like
 * count, video id and a flow flag. PlayVideoItemBinder reads the title, nickname, cover URL, both
 * category names, like amount and video id to fill a row.
 */
package com.pritelix.mevideos.app.module.Video.binder;

public class PlayVideoItem {
    public PlayVideoItem() {
    }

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

    /**
     * All fields start at Java defaults (0, false or null) until their setters run. Getters pass
     * those defaults through unchanged.
     */
    private int cateId;
    private String cateName;
    private String coverUrl;
    private boolean flow;
    private String headUrl;
    /**
     * Stored as a raw int. PlayVideoItemBinder formats it with DataUtils.intChange2Str for
     * display.
     */
    private int likeAmount;
    private String nickname;
    private String title;
    private int userId;
    private String videoId;
    /**
     * Kept alongside cateName. The binder passes both names to CateNameUtils.checkCateName, which
     * decides what the label shows.
     */
    private String newCateName;
    private int newCateId;

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getFlow() {
        return flow;
    }

    /**
     * The declared return type is Object even though the field is a String, so callers get a
     * String typed as Object.
     */
    public Object getHeadUrl() {
        return headUrl;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }
}

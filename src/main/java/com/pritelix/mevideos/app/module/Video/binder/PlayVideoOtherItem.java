/*
 * Holds the data for one related-video entry as plain mutable fields with getters and setters and
 * no checks. Unset ints read 0 and unset strings read null. `PlayVideoOtherBinder` reads four of
 * the fields: `coverUrl`, `likeAmount`, `title` and `videoId`.
 */
package com.pritelix.mevideos.app.module.Video.binder;

public class PlayVideoOtherItem {

    private int cateId;
    private String cateName;
    /**
     * Image address loaded into the card's image view.
     */
    private String coverUrl;
    private String createDate;
    private String desc;
    private String description;
    /**
     * Shown as decimal text by the binder; a value of 0 displays as "0".
     */
    private int likeAmount;
    /**
     * Set directly as the card's name text.
     */
    private String title;
    /**
     * Passed to the click listener that opens the video; it is kept as a String.
     */
    private String videoId;
    /**
     * Stored and returned as given, separate from `cateId`.
     */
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

    public void setCateId(int cateId) {
        this.cateId = cateId;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCreateDate() {
        return createDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}

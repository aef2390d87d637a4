/*
 * Holds one home-feed video as a mutable bean, with a getter and setter for most fields. Identity
 * rests on videoId alone: hashCode returns the videoId's hash and equals compares hash codes. So
 * items with the same videoId match in hash-based collections, whatever their other fields hold.
 * The each flag is read and written through the Flow accessors, and toString prints the first
 * thirteen declared fields.
 */
package com.pritelix.mevideos.app.module.Video.binder;

public class HomeVideoItem extends BaseHttpBean {

    private String coverUrl;
    private String des;
    private String description;
    private String fileUrl;
    /**
     * Backing field for isFlow, getFlow and setFlow; no accessor uses the name each.
     */
    private boolean each;
    private String headUrl;
    private String nickname;
    private String cateName;
    /**
     * Read through getCateId; this class declares no setter for it.
     */
    private int cateId;
    private String title;
    private int userId;
    private String videoId;
    /**
     * Held as text rather than as a number.
     */
    private String likeAmount;

    public int getCateId() {
        return cateId;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares hash codes, which by hashCode below means comparing videoId hashes. obj must be
        // non-null since its hashCode is called directly, and its type is not checked.
        return hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        // videoId must be set before hashing or comparing, since its hashCode is called directly;
        // e.g. two items that both have videoId "42" hash alike and so are equal.
        return videoId.hashCode();
    }

    private double duration;//视频时长

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    private String tags;


    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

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


    private boolean star;

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    /**
     * Same value as getFlow; both read each.
     */
    public boolean isFlow() {
        return each;
    }

    public String getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(String likeAmount) {
        this.likeAmount = likeAmount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFlow(boolean each) {
        this.each = each;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDes() {
        return des;
    }

    public String getDescription() {
        return description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean getFlow() {
        return each;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCateName() {
        return cateName;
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

    @Override
    public String toString() {
        // Leaves out duration, tags, newCateId, newCateName and star, which are declared further
        // down.
        return "HomeVideoItem{" +
                "coverUrl='" + coverUrl + '\'' +
                ", des='" + des + '\'' +
                ", description='" + description + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", each=" + each +
                ", headUrl='" + headUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateId=" + cateId +
                ", title='" + title + '\'' +
                ", userId=" + userId +
                ", videoId='" + videoId + '\'' +
                ", likeAmount='" + likeAmount + '\'' +
                '}';
    }
}

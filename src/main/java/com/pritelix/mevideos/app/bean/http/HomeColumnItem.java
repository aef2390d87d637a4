/*
 * Stores one video entry of a listing: its String id, title, cover URL, uploader nickname, two
 * category names and two int counters. It implements Serializable and has only String and int
 * fields, so a whole instance can be serialized without extra work.
 */
package com.pritelix.mevideos.app.bean.http;

import java.io.Serializable;

/**
 * One video of a home column. playAmount and likeAmount are plain counts.
 */
public class HomeColumnItem implements Serializable {

    /**
     * A String, so ids must be compared with equals, not ==.
     */
    private String videoId;
    private String title;
    private String coverUrl;
    private String nickname;
    /**
     * Two category names are kept side by side, and nothing here picks one over the other.
     */
    private String cateName;
    private String newCateName;
    /**
     * Both counters are ints that are 0 if never set, with no check for overflow or for negative
     * values.
     */
    private int playAmount;
    private int likeAmount;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getPlayAmount() {
        return playAmount;
    }

    public void setPlayAmount(int playAmount) {
        this.playAmount = playAmount;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }
}

/*
 * Stores one seminar entry with the same six fields as ResponseFindItem.SeminarListsBean, but as a
 * separate Serializable type, so turning one into the other needs a field-by-field copy, such as
 * that class's full constructor.
 */
package com.pritelix.mevideos.app.bean.http;

import java.io.Serializable;

/**
 * One seminar hit of a search.
 */
public class SearchSeminarBean implements Serializable {

    private int seminarId;
    private String seminarName;
    private String description;
    private String coverUrl;
    /**
     * 0 if never set, with no check for negative values.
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

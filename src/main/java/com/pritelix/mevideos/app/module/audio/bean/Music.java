/*
 * Holds everything the player needs to show and play one course part, filled from the audio part
 * reply. It is Serializable so it can be passed between screens or kept in saved state. Every
 * field has a plain getter and setter with no checks, so values come back exactly as set, and the
 * int fields read 0 until set.
 */
package com.pritelix.mevideos.app.module.audio.bean;

import java.io.Serializable;

/**
 * One audio part of a course as the player needs it (audioInfoVO of the audio part reply). duration
 * is in seconds. playStatus 1 lets the part play in full without buying; otherwise an unbought
 * course (buyStatus 0) stops after the audition share.
 */
public class Music implements Serializable {

    private int courseId;
    private String courseName;
    private String coverUrl;
    private int userId;
    private int chapter;
    private int part;
    private String partName;
    /**
     * The page of the part (notes, share).
     */
    private String partUrl;
    private String partVideoId;
    /**
     * The media address handed to MediaPlayer.
     */
    private String fileUrl;
    /**
     * In seconds, so a three-minute part stores 180, whereas MediaPlayer reports positions in
     * milliseconds.
     */
    private int duration;
    private int buyStatus;
    private int playStatus;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}

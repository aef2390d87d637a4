/*
 * A course part as it comes inside a chapter list, plus champter, which the app fills in itself.
 * It is Serializable, so it can be put in an Intent or Bundle. toString prints the identifying
 * fields for logs.
 */
package com.pritelix.mevideos.app.module.course.bean;

import java.io.Serializable;

/**
 * One part of a course chapter. Also posted on the EventBus when a part is picked in the list
 * dialog; the chapter is then filled in with setChampter. courseSectionType 1 is video, 2 audio;
 * playStatus 1 lets the part play without buying.
 */
public class ResponseCourseChildList implements Serializable {

    /**
     * Number of the part within its chapter; the part itself holds no chapter number except
     * champter.
     */
    private int part;
    private String partName;
    private String partUrl;
    private String partVideoId;
    /**
     * A missing field leaves 0, neither video (1) nor audio (2).
     */
    private int courseSectionType;
    /**
     * Seconds.
     */
    private double duration;
    /**
     * Share of the part already played, 0 when never played.
     */
    private double playPercent;
    /**
     * Any value other than 1, including the 0 a missing field leaves, grants no free play.
     */
    private int playStatus;
    /**
     * Not part of the reply; null until set.
     */
    private Integer champter;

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

    public int getCourseSectionType() {
        return courseSectionType;
    }

    public void setCourseSectionType(int courseSectionType) {
        this.courseSectionType = courseSectionType;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(double playPercent) {
        this.playPercent = playPercent;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Returns the boxed value, so unboxing it into an int while it is still null throws
     * NullPointerException.
     */
    public Integer getChampter() {
        return champter;
    }

    public void setChampter(Integer champter) {
        this.champter = champter;
    }

    /**
     * Leaves out partUrl, duration, playPercent and playStatus; a null champter prints as "null".
     */
    @Override
    public String toString() {
        return "ResponseCourseChildList{champter=" + champter + ", part=" + part + ", partName='" + partName
                + "', partVideoId='" + partVideoId + "', courseSectionType=" + courseSectionType + "}";
    }
}

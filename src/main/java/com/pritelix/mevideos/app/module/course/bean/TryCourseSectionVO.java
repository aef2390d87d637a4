/*
 * Serializable trial-part record nested in CourseVOBean. It has the same part fields as
 * ResponseCourseChildList, without type, progress or status.
 */
package com.pritelix.mevideos.app.module.course.bean;

import java.io.Serializable;

/**
 * The trial part of a course; chapter 0 means the course has none.
 */
public class TryCourseSectionVO implements Serializable {

    /**
     * A missing field also leaves 0, so an absent value reads as no trial part. The whole object
     * may still be null in CourseVOBean.
     */
    private int chapter;
    private int part;
    private String partName;
    private String partUrl;
    private String partVideoId;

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
}

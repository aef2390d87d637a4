/*
 * Serializable chapter record holding its number, name, owning course id and its parts as
 * ResponseCourseChildList, stored as given.
 */
package com.pritelix.mevideos.app.module.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One chapter of a course with its parts in coursePartVOList.
 */
public class ResponseCourseList implements Serializable {

    private int chapter;
    private String chapterName;
    private int courseId;
    /**
     * Parts carry no chapter number of their own, so a part taken from this list has champter null
     * until it is set from chapter here. The list is null when absent.
     */
    private List<ResponseCourseChildList> coursePartVOList;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public List<ResponseCourseChildList> getCoursePartVOList() {
        return coursePartVOList;
    }

    public void setCoursePartVOList(List<ResponseCourseChildList> coursePartVOList) {
        this.coursePartVOList = coursePartVOList;
    }
}

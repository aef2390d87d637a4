/*
 * Event that carries only the course id, as a String, so a receiver comparing it with an int id
 * such as CourseVOBean's must convert one side.
 */
package com.pritelix.mevideos.app.module.course.manager;

/**
 * EventBus event posted when a course was bought or joined, so open screens can unlock it.
 */
public class BuySucessBean {

    private String courseId;

    public BuySucessBean(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}

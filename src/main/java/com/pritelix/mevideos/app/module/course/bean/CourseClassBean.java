/*
 * Plain holder of one filter choice, an int id and its label, with a no-argument constructor and
 * one that sets both fields.
 */
package com.pritelix.mevideos.app.module.course.bean;

/**
 * One entry of the course catalogue filters: the id sent as ftype/stype/ttype and its label.
 */
public class CourseClassBean {

    private int id;
    private String name;

    public CourseClassBean() {
    }

    public CourseClassBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one name string, given through the constructor or the setter and read back with getName.
 */
package com.pritelix.mevideos.app.module.course.bean;

public class AppRunningInfo {

    private String name;

    public AppRunningInfo(String name) {
        this.name = name;
    }

    public AppRunningInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



}

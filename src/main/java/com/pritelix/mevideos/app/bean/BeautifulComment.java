/*
 * Holds a single public name string, which is null when the no-argument constructor is used.
 */
package com.pritelix.mevideos.app.bean;

public class BeautifulComment {

    public String name;

    public BeautifulComment() {
    }

    public BeautifulComment(String name) {
        this.name = name;
    }
}

/*
 * Plain holder for one hot keyword and its id; being Serializable, it can travel inside an Intent
 * or Bundle.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import java.io.Serializable;

/**
 * One hot search keyword.
 */
public class SearchHot implements Serializable {

    private String id;
    private String keyWord;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}

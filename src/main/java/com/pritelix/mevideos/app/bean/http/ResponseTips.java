/*
 * Adds to BaseHttpBean a list of hint strings, kept in the order given and null until
 * setSearchTips is called.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

/**
 * Reply with the hint words of the search box, in display order.
 */
public class ResponseTips extends BaseHttpBean {

    private List<String> searchTips;

    public List<String> getSearchTips() {
        return searchTips;
    }

    public void setSearchTips(List<String> searchTips) {
        this.searchTips = searchTips;
    }
}

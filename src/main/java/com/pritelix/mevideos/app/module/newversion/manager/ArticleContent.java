/*
 * Maps one reply to a single String result, which is null until set, so a missing body reads as
 * null rather than empty.
 */
package com.pritelix.mevideos.app.module.newversion.manager;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply with the HTML body of an article, in result.
 */
public class ArticleContent extends BaseHttpBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

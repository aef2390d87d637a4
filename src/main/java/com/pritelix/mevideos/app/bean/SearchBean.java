/*
 * Carries a search text plus either a user id or an ArticleResponse. Each constructor sets content
 * and at most one of the other two fields, leaving the rest null.
 */
package com.pritelix.mevideos.app.bean;

import com.pritelix.mevideos.app.module.newversion.manager.ArticleResponse;

public class SearchBean {

    public String content;
    public String userId;
    public ArticleResponse bean;

    public SearchBean(String content) {
        this.content = content;
    }

    public SearchBean(String content, String userId) {
        this.userId = userId;
        this.content = content;
    }

    public SearchBean(ArticleResponse bean, String content) {
        this.bean = bean;
        this.content = content;
    }
}

/*
 * Holds the reply of the user-article list as plain fields with getters and setters and no logic;
 * the nested ArticleBean describes one article of result. Nothing is converted, so code stays a
 * string and dates stay text for callers to parse.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the user-article list: code and msg arrive as strings ("0" = success) and result holds
 * the articles, null when the reply has none.
 */
public class ArticleInfo {

    private String code;
    private String msg;
    /**
     * Kept exactly as set, with no copy; callers must check for null before iterating.
     */
    private List<ArticleBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ArticleBean> getResult() {
        return result;
    }

    public void setResult(List<ArticleBean> result) {
        this.result = result;
    }

    /**
     * One article of a user. createDate is the server's "yyyy-MM-dd HH:mm:ss" text.
     */
    public static class ArticleBean {

        private String articleId;
        private String articleName;
        private String articleCateName;
        private String coverUrl;
        /**
         * Kept as text; the class never parses it, so a different format only shows up where the
         * value is read.
         */
        private String createDate;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getArticleCateName() {
            return articleCateName;
        }

        public void setArticleCateName(String articleCateName) {
            this.articleCateName = articleCateName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

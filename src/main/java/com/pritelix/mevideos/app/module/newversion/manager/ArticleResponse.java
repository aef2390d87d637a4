/*
 * One bean type covers both a fetched article and a newly written one, so editor code can work on
 * ResultBean alone. All accessors store or return the value with no checks.
 */
package com.pritelix.mevideos.app.module.newversion.manager;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;

/**
 * An article being edited: the detail reply when an article is reopened, or built locally by the
 * editor for a new one.
 */
public class ArticleResponse extends BaseHttpBean {

    /**
     * Null until set, so a locally built article needs a ResultBean before any field can be
     * written.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The editable article. htmlData is the body written in the editor; contentUrl the stored body
     * of an existing article.
     */
    public static class ResultBean implements Serializable {

        /**
         * This int reads 0 until set, which is what a locally built article carries unless code
         * assigns an id.
         */
        private int articleId;
        private String articleName;
        /**
         * htmlData and contentUrl are separate fields, and nothing here fills one from the other.
         * Code that reads the body must check which one is present.
         */
        private String htmlData;
        private String contentUrl;
        private String coverUrl;
        /**
         * Category ids are Strings here, unlike the int ids in ResponseFind, so a numeric id such
         * as 7 is stored as "7".
         */
        private String articleCateId;
        private String articleCateName;
        /**
         * The sub-category is a second id and name pair, set independently of the main category.
         */
        private String articleCateSubId;
        private String articleCateSubName;
        /**
         * All tags sit in one String, and any separator between them is up to the code that writes
         * and reads it.
         */
        private String tags;
        /**
         * This is a String, while the feed rows in ResponseFind hold userId as an int.
         */
        private String userId;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getHtmlData() {
            return htmlData;
        }

        public void setHtmlData(String htmlData) {
            this.htmlData = htmlData;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getArticleCateId() {
            return articleCateId;
        }

        public void setArticleCateId(String articleCateId) {
            this.articleCateId = articleCateId;
        }

        public String getArticleCateName() {
            return articleCateName;
        }

        public void setArticleCateName(String articleCateName) {
            this.articleCateName = articleCateName;
        }

        public String getArticleCateSubId() {
            return articleCateSubId;
        }

        public void setArticleCateSubId(String articleCateSubId) {
            this.articleCateSubId = articleCateSubId;
        }

        public String getArticleCateSubName() {
            return articleCateSubName;
        }

        public void setArticleCateSubName(String articleCateSubName) {
            this.articleCateSubName = articleCateSubName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

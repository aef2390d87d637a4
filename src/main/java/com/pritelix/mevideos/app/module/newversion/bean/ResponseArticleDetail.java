/*
 * Holds the parsed reply for one article: the inherited reply fields plus result. result carries
 * the article's metadata, its counters, the current user's like and collection flags and a list of
 * related entries. The nested ResultBean is Serializable, so it can be put into an Intent or a
 * Bundle, and it reuses the video entry type of ResponseFind for the related list.
 */
package com.pritelix.mevideos.app.module.newversion.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the article detail, in result.
 */
public class ResponseArticleDetail extends BaseHttpBean {

    /**
     * Stays null if it is never set, for example when the reply lacks it, so check it before
     * reading the article.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * An article. contentUrl is the page that shows its body. liketype 1 and collectionStatus 1
     * mean the current user liked and collected it. list holds the related articles.
     */
    public static class ResultBean implements Serializable {

        private int articleId;
        private String articleName;
        private String articleCateName;
        private String coverUrl;
        private String contentUrl;
        /**
         * Kept as the string the server sends; nothing here parses it into a date.
         */
        private String createDate;
        /**
         * userId, userType, nickname and headUrl are kept exactly as sent; userType is a raw int
         * with no constants here.
         */
        private int userId;
        private int userType;
        private String nickname;
        private String headUrl;
        /**
         * Plain ints, so a count that is never set stays 0.
         */
        private int likeAmount;
        private int commentAmount;
        /**
         * Compared against 1; a flag that is never set stays 0, which is not 1, so it reads as not
         * liked or not collected.
         */
        private int liketype;
        private int collectionStatus;
        /**
         * Serializing a ResultBean also serializes this list, which works only if its element type
         * is Serializable too; the list may be null.
         */
        private List<ResponseFind.ResultBean.VideoDetailVOListBean> list;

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

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getLikeAmount() {
            return likeAmount;
        }

        public void setLikeAmount(int likeAmount) {
            this.likeAmount = likeAmount;
        }

        public int getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(int commentAmount) {
            this.commentAmount = commentAmount;
        }

        public int getLiketype() {
            return liketype;
        }

        public void setLiketype(int liketype) {
            this.liketype = liketype;
        }

        public int getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(int collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public List<ResponseFind.ResultBean.VideoDetailVOListBean> getList() {
            return list;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to it show through getList.
         */
        public void setList(List<ResponseFind.ResultBean.VideoDetailVOListBean> list) {
            this.list = list;
        }
    }
}

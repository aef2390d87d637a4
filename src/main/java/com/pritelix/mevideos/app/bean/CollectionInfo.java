/*
 * Holds one decoded favourites reply: a status pair plus a list of CollectionsBean entries. Each
 * entry is either a video, described by its own fields, or an article carried in a nested
 * ArticleBean. All three classes are plain mutable holders with a no-argument constructor and
 * paired getters and setters, so values go in through the setters and come out of the getters
 * unchanged, with no checks or conversions. The nested classes are static, so they can be created
 * without an outer CollectionInfo instance.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the favourites list: code and msg as strings ("0" = success) and the collected items in
 * collections.
 */
public class CollectionInfo {

    /**
     * code is held as text, so callers must compare it as a string; comparing against the number 0
     * would never match.
     */
    private String code;
    private String msg;
    /**
     * The getter hands back this same list reference, not a copy, so changes made through it show
     * up in the reply object; it stays null until setCollections is called.
     */
    private List<CollectionsBean> collections;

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

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public void setCollections(List<CollectionsBean> collections) {
        this.collections = collections;
    }

    /**
     * One favourite. type 3 is an article whose data sits in articleVO; any other type is a video
     * described by the fields of this class.
     */
    public static class CollectionsBean {

        /**
         * An int that reads 0 until set. Under the rule above only 3 marks an article, so an unset
         * type is treated as a video.
         */
        private int type;
        private String videoId;
        private String title;
        private String coverUrl;
        private String headUrl;
        private String nickname;
        private String newCateName;
        /**
         * This status is a String, while ArticleBean.status is an int, so the two cannot be
         * compared directly and have to be read in different ways.
         */
        private String status;
        /**
         * Left null unless set. Read it only when type is 3, which is where the class rule puts
         * the article data.
         */
        private ArticleBean articleVO;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNewCateName() {
            return newCateName;
        }

        public void setNewCateName(String newCateName) {
            this.newCateName = newCateName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArticleBean getArticleVO() {
            return articleVO;
        }

        public void setArticleVO(ArticleBean articleVO) {
            this.articleVO = articleVO;
        }

        /**
         * The collected article. status 0 is a normal article; other values mark it as no longer
         * available.
         */
        public static class ArticleBean {

            /**
             * articleId is an int while CollectionsBean.videoId is a String, so code that builds
             * one id out of either kind of entry must convert one of them.
             */
            private int articleId;
            private String articleName;
            private String articleCateName;
            private String coverUrl;
            private String headUrl;
            private String nickname;
            /**
             * Defaults to 0 when never set, and 0 is the normal-article value, so an article whose
             * status was never filled in reads as available.
             */
            private int status;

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

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

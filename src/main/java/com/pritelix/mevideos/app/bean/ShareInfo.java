/*
 * Holds a decoded reply that carries a share card: a status code and a message, both as text, plus
 * one nested ShareBean with the title, description, link and cover image of the share. Nothing
 * here checks or derives any value. Every field starts null and is filled only through the
 * setters, so a reader must null-check result before reading the card.
 */
package com.pritelix.mevideos.app.bean;

/**
 * Reply with the share card of an H5 page: code and msg as strings ("0" = success), the card in
 * result.
 */
public class ShareInfo {

    /**
     * Text, not a number, so a status test must compare strings with equals.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setResult is called, so a reply without a card leaves it null.
     */
    private ShareBean result;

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

    public ShareBean getResult() {
        return result;
    }

    public void setResult(ShareBean result) {
        this.result = result;
    }

    /**
     * Title, text, link and thumbnail of a web share.
     */
    public static class ShareBean {

        private String shareTitle;
        private String shareDescription;
        /**
         * The link and cover URL are stored as given, with no check that they are well-formed.
         */
        private String shareLink;
        private String shareCoverUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareCoverUrl() {
            return shareCoverUrl;
        }

        public void setShareCoverUrl(String shareCoverUrl) {
            this.shareCoverUrl = shareCoverUrl;
        }
    }
}

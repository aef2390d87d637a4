/*
 * Holds a reply about account relations: a status code and a message as text, a list of higher
 * accounts in top and a list of lower accounts in low. TopBean and LowBean have the same five
 * fields but are separate types, so a row of one cannot be used where the other is expected
 * without copying it field by field. Both lists are stored as given and stay null until set.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply with the relations of a V account: code and msg as strings ("0" = success); top holds the
 * parent organisation (first entry used), low the member accounts.
 */
public class VRelationInfo {

    private String code;
    private String msg;
    /**
     * A list even though one parent is expected, so reading the first entry needs a null check and
     * a size check first.
     */
    private List<TopBean> top;
    /**
     * Null until set; here an empty list and null are two different states.
     */
    private List<LowBean> low;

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

    public List<TopBean> getTop() {
        return top;
    }

    public void setTop(List<TopBean> top) {
        this.top = top;
    }

    public List<LowBean> getLow() {
        return low;
    }

    public void setLow(List<LowBean> low) {
        this.low = low;
    }

    /**
     * The parent organisation; type is its V type.
     */
    public static class TopBean {

        /**
         * An int id, unlike the String meId used by the search reply; it is 0 if never set.
         */
        private int userId;
        private String nickname;
        private String headUrl;
        private String signature;
        /**
         * Plain int with no range check; 0 if never set.
         */
        private int type;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One member account; type is its V type.
     */
    public static class LowBean {

        /**
         * Same layout as TopBean.userId, so if the reply shape changes, both classes must be
         * changed together.
         */
        private int userId;
        private String nickname;
        private String headUrl;
        private String signature;
        private int type;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

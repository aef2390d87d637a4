/*
 * Holds a search reply: a status code and a message as text and a list of hits in result. Each hit
 * identifies an account by the String meId and adds a nickname, a head image URL, a signature and
 * an int type. Nothing is checked or derived.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the parent-organisation search: code and msg as strings ("0" = success), hits in result.
 */
public class VSearchInfo {

    private String code;
    private String msg;
    /**
     * Null until set, and returned without copying.
     */
    private List<VSearchMessageBean> result;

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

    public List<VSearchMessageBean> getResult() {
        return result;
    }

    public void setResult(List<VSearchMessageBean> result) {
        this.result = result;
    }

    /**
     * One organisation; meId is the public id shown and sent back.
     */
    public static class VSearchMessageBean {

        /**
         * A String id, while the relation reply uses an int userId, so the two cannot be used in
         * place of each other without converting.
         */
        private String meId;
        private String nickname;
        private String headUrl;
        private String signature;
        /**
         * 0 if never set.
         */
        private int type;

        public String getMeId() {
            return meId;
        }

        public void setMeId(String meId) {
            this.meId = meId;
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

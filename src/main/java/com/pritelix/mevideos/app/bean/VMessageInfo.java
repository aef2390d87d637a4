/*
 * Holds a reply whose code, unlike the text codes of the sibling replies, is an int, so a status
 * test compares numbers rather than strings. The nested ResultBean gathers one account's
 * attestation fields: a public id, a numeric type, a personal name and number, an institution name
 * and number, and the id and name of a higher organisation. All fields are plain storage with no
 * checks, and an int left unset reads as 0.
 */
package com.pritelix.mevideos.app.bean;

/**
 * Reply with the current user's V attestation data: code as a number (0 = success), msg and the
 * data in result.
 */
public class VMessageInfo {

    /**
     * Defaults to 0 if it is never set.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Attestation data. type 1 is a person; other types also carry the institution. higherId and
     * higherName are the parent organisation, empty when there is none.
     */
    public static class ResultBean {

        private String meId;
        /**
         * Decides which of the name-and-number pairs apply; it is 0 if never set, and no range is
         * enforced.
         */
        private int type;
        private String userrealname;
        /**
         * Both numbers are kept as text, so leading zeros survive.
         */
        private String userNumber;
        private String institutionname;
        private String institutionNumber;
        /**
         * Both higher fields are strings, and nothing here ties the id to the name.
         */
        private String higherId;
        private String higherName;

        public String getMeId() {
            return meId;
        }

        public void setMeId(String meId) {
            this.meId = meId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserrealname() {
            return userrealname;
        }

        public void setUserrealname(String userrealname) {
            this.userrealname = userrealname;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getInstitutionname() {
            return institutionname;
        }

        public void setInstitutionname(String institutionname) {
            this.institutionname = institutionname;
        }

        public String getInstitutionNumber() {
            return institutionNumber;
        }

        public void setInstitutionNumber(String institutionNumber) {
            this.institutionNumber = institutionNumber;
        }

        public String getHigherId() {
            return higherId;
        }

        public void setHigherId(String higherId) {
            this.higherId = higherId;
        }

        public String getHigherName() {
            return higherName;
        }

        public void setHigherName(String higherName) {
            this.higherName = higherName;
        }
    }
}

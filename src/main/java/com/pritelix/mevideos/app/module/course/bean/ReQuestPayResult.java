/*
 * Pay-parameter reply on BaseHttpBean. res holds the signed values, each as a string, to be copied
 * field by field into a pay request. Nothing is parsed or checked, so a missing value stays null.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;

/**
 * Reply with the WeChat pay parameters of an order, in res.
 */
public class ReQuestPayResult extends BaseHttpBean {

    /**
     * Null when the reply carries no parameters, so its fields need a null check first.
     */
    private PayResult res;

    public PayResult getRes() {
        return res;
    }

    public void setRes(PayResult res) {
        this.res = res;
    }

    /**
     * The fields of a WeChat PayReq as issued by the pay server, all as text.
     */
    public static class PayResult implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as the text the server sent; it is not converted to a number.
         */
        private String timestamp;
        /**
         * Signature over the other values, so they must be passed on unchanged for it to match.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

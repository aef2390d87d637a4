/*
 * Models a reply made of msg and code strings and a list of CardVolume records, the coupon type
 * that CardVolumeCourseInfo also reuses. Every member is a plain field with a getter and setter,
 * and no method validates, converts or links values. Dates and times are kept as text. The result
 * getter hands back the stored list itself, so edits through it change this object.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

public class CardVolumeInfo {

    private String msg;
    private String code;
    private List<CardVolume> result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CardVolume> getResult() {
        return result;
    }

    public void setResult(List<CardVolume> result) {
        this.result = result;
    }

    /**
     * One coupon record filled field by field through setters. Its int fields stay 0 and its
     * String and List fields stay null until set, so a partly filled record reads as 0 for
     * couponId, couponType and every status number rather than failing.
     */
    public static class CardVolume {

        /**
         * A numeric key, separate from the String couponCode. Nothing in this class ties the two
         * together or checks that either is unique.
         */
        private int couponId;
        private int couponType;
        private String couponData;
        /**
         * couponStartTime and couponEndTime are both plain strings. There is no parsing and no
         * check that the start precedes the end, so any comparison needs the caller's own date
         * handling.
         */
        private String couponEndTime;
        private String userId;
        /**
         * couponCount, couponReceiveCount and couponUseCoupon are independent ints. No code here
         * derives one from another or keeps them within any range.
         */
        private int couponCount;
        private int serialNumber;
        private String couponMessage;
        private String couponApplyId;
        /**
         * couponApplyStatus, couponTransferStatus and couponUseRange hold raw numbers, and this
         * class defines no constants or mapping for them.
         */
        private int couponApplyStatus;
        private String transferId;
        private int couponUseCoupon;
        private String couponIntroduce;
        private String couponUseRangeMessage;
        /**
         * Set separately from couponUseRangeMessage. Nothing keeps the number and its text in
         * step, so updating one leaves the other as it was.
         */
        private int couponUseRange;
        private int couponReceiveCount;
        private int couponTransferStatus;
        private String couponStartTime;
        private String createDate;
        private String userName;
        /**
         * Course entries are plain strings rather than nested objects. The getter returns this
         * same list, so adding to it changes the record.
         */
        private List<String> courseVOList;
        private String couponCode;
        /**
         * A separate string, not built from courseVOList. It can disagree with the list contents.
         */
        private String courseListMessage;
        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getCouponData() {
            return couponData;
        }

        public void setCouponData(String couponData) {
            this.couponData = couponData;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponIntroduce() {
            return couponIntroduce;
        }

        public void setCouponIntroduce(String couponIntroduce) {
            this.couponIntroduce = couponIntroduce;
        }

        public String getCouponMessage() {
            return couponMessage;
        }

        public void setCouponMessage(String couponMessage) {
            this.couponMessage = couponMessage;
        }

        public int getCouponReceiveCount() {
            return couponReceiveCount;
        }

        public void setCouponReceiveCount(int couponReceiveCount) {
            this.couponReceiveCount = couponReceiveCount;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public int getCouponTransferStatus() {
            return couponTransferStatus;
        }

        public void setCouponTransferStatus(int couponTransferStatus) {
            this.couponTransferStatus = couponTransferStatus;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getCouponUseCoupon() {
            return couponUseCoupon;
        }

        public void setCouponUseCoupon(int couponUseCoupon) {
            this.couponUseCoupon = couponUseCoupon;
        }

        public int getCouponUseRange() {
            return couponUseRange;
        }

        public void setCouponUseRange(int couponUseRange) {
            this.couponUseRange = couponUseRange;
        }

        public String getCouponUseRangeMessage() {
            return couponUseRangeMessage;
        }

        public void setCouponUseRangeMessage(String couponUseRangeMessage) {
            this.couponUseRangeMessage = couponUseRangeMessage;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<String> getCourseVOList() {
            return courseVOList;
        }

        public void setCourseVOList(List<String> courseVOList) {
            this.courseVOList = courseVOList;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponApplyId() {
            return couponApplyId;
        }

        public void setCouponApplyId(String couponApplyId) {
            this.couponApplyId = couponApplyId;
        }

        public int getCouponApplyStatus() {
            return couponApplyStatus;
        }

        public void setCouponApplyStatus(int couponApplyStatus) {
            this.couponApplyStatus = couponApplyStatus;
        }

        /**
         * transferId is a String while couponTransferStatus is an int. The two are read and
         * written independently, so setting one does not update the other.
         */
        public String getTransferId() {
            return transferId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        public String getCourseListMessage() {
            return courseListMessage;
        }

        public void setCourseListMessage(String courseListMessage) {
            this.courseListMessage = courseListMessage;
        }
    }
}

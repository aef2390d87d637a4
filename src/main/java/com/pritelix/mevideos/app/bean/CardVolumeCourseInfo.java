/*
 * Carries a reply whose coupons are split into two lists of CardVolumeInfo.CardVolume records,
 * alongside msg and code strings and a separate count. Every member is a plain field with a getter
 * and setter. The list getters return the stored lists themselves, so changes made through them
 * change this object.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

public class CardVolumeCourseInfo {

    private String msg;
    /**
     * Stored on its own through its setter. Nothing here keeps it equal to the size of useResult.
     */
    private int useResultCount;
    private String code;
    private List<CardVolumeInfo.CardVolume> useResult;
    /**
     * Uses the same record type as useResult. A coupon record has no flag here that places it in
     * one list or the other; the placement comes entirely from which setter received it.
     */
    private List<CardVolumeInfo.CardVolume> unUseResult;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUseResultCount() {
        return useResultCount;
    }

    public void setUseResultCount(int useResultCount) {
        this.useResultCount = useResultCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CardVolumeInfo.CardVolume> getUseResult() {
        return useResult;
    }

    public void setUseResult(List<CardVolumeInfo.CardVolume> useResult) {
        this.useResult = useResult;
    }

    public List<CardVolumeInfo.CardVolume> getUnUseResult() {
        return unUseResult;
    }

    public void setUnUseResult(List<CardVolumeInfo.CardVolume> unUseResult) {
        this.unUseResult = unUseResult;
    }

}

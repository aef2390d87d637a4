/*
 * Stand-in for the Aliyun VOD upload SDK 1.5.x (not rebuilt, a plain stand-in): the metadata sent
 * with an uploaded video. Only the cover URL is kept: the app reads it back; the rest goes to no
 * service here.
 */
package com.alibaba.sdk.android.vod.upload.model;

import java.util.List;

public class VodInfo {

    private String coverUrl;

    /**
     * These setters drop their values, while the SDK's VodInfo stores each one and returns it from
     * a getter.
     */
    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(Integer cateId) {
    }

    public void setTags(List<String> tags) {
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setUserData(String userData) {
    }

    public void setIsProcess(Boolean isProcess) {
    }

    public void setIsShowWaterMark(Boolean isShowWaterMark) {
    }

    public void setPriority(Integer priority) {
    }
}

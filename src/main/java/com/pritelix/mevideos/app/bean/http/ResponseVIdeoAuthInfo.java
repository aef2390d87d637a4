/*
 * Holds four strings named for an upload address, a video id, a request id and an upload auth,
 * added to whatever BaseHttpBean declares; the accessors only store and return them.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class ResponseVIdeoAuthInfo extends BaseHttpBean {

    /**
     * The field names start with a capital letter, unlike the other beans in this package, while
     * the accessors still use the usual getX and setX form.
     */
    private String UploadAddress;
    private String VideoId;
    private String RequestId;
    private String UploadAuth;

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public String getVideoId() {
        return VideoId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }
}

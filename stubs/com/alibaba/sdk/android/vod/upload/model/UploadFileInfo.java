/*
 * Stand-in for the Aliyun VOD upload SDK 1.5.x (not rebuilt, a plain stand-in): one file in the
 * upload queue, with its metadata, the auth/address given for it and its status.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    public enum UploadStatus {
        INIT,
        UPLOADING,
        SUCCESS,
        FAILURE,
    }

    private String filePath;
    private VodInfo vodInfo;
    private String uploadAuth;
    private String uploadAddress;
    private volatile UploadStatus status = UploadStatus.INIT;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }
}

/*
 * Stand-in for Aliyun's AlivcPlayer (player 3.x; not rebuilt, a plain stand-in): the error codes
 * the stand-in player reports.
 */
package com.alivc.player;

public enum AliyunErrorCode {
    /** The source is missing or cannot be read as a video. */
    ALIVC_ERR_INVALID_INPUTFILE(4003, "invalid input file"),
    /** The video's play information could not be obtained. */
    ALIVC_ERR_REQUEST_ERROR(4008, "cannot get play info");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Stand-in for Aliyun's AlivcPlayer (player 3.x; not rebuilt, a plain stand-in): the error codes
 * the stand-in player reports.
 */
package com.alivc.player;

/**
 * The player's enum has many more codes than these two.
 */
public enum AliyunErrorCode {
    /** The source is missing or cannot be read as a video. */
    ALIVC_ERR_INVALID_INPUTFILE(4003),
    /** The video's play information could not be obtained. */
    ALIVC_ERR_REQUEST_ERROR(4008);

    private final int code;
    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

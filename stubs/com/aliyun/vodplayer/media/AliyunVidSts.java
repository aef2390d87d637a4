/*
 * Stand-in for the Aliyun VOD player 3.x (not rebuilt, a plain stand-in): a play source given as
 * a video id with STS credentials.
 */
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /** The STS credentials go to no service here, so they are not kept. */
    public void setAcId(String acId) {
    }

    /**
     * The player's class keeps these credentials and returns them from getters.
     */
    public void setAkSceret(String akSceret) {
    }

    public void setSecurityToken(String securityToken) {
    }
}

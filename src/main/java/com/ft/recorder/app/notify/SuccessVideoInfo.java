/*
 * Carries the description, video file path, cover image path and local id of a produced video,
 * plus an integer flag, as public fields set by whichever constructor fits the data at hand.
 */
package com.ft.recorder.app.notify;

public class SuccessVideoInfo {
    public static final int FALG_CHOOSE_IMG = 2;

    public int flag;
    public String descMsg;
    public String videoPath;
    public String coverPath;
    public String localVideoId;//本地id

    public SuccessVideoInfo() {
    }

    /**
     * Sets only the flag, e.g. FALG_CHOOSE_IMG, and leaves every string field null.
     */
    public SuccessVideoInfo(int flag) {
        this.flag = flag;
    }

    public SuccessVideoInfo(String descMsg, String videoPath, String coverPath) {
        this.descMsg = descMsg;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    public SuccessVideoInfo(String descMsg, String videoPath, String coverPath, String localVideoId) {
        this.descMsg = descMsg;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.localVideoId = localVideoId;
    }

    @Override
    public String toString() {
        // Leaves out flag, so two instances that differ only in flag print the same.
        return "SuccessVideoInfo{" +
                "descMsg='" + descMsg + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", localVideoId='" + localVideoId + '\'' +
                '}';
    }
}

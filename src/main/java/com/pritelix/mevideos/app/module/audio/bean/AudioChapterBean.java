/*
 * Response bean that carries one Music value beside whatever BaseHttpBean holds, read and written
 * through its getter and setter.
 */
package com.pritelix.mevideos.app.module.audio.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class AudioChapterBean extends BaseHttpBean {

    private Music audioInfoVO;

    public Music getAudioInfoVO() {
        return audioInfoVO;
    }

    public void setAudioInfoVO(Music audioInfoVO) {
        this.audioInfoVO = audioInfoVO;
    }
}

/*
 * Opens the video player for a fixed video id when the bound view is clicked.
 */
package com.pritelix.mevideos.app.module.Video.activity.listener;

import android.view.View;

import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;

/**
 * 跳转视频播放
 *
 */

public class ImgContentPlayVideoOnclickListener implements View.OnClickListener {

    private String videoId;
    public ImgContentPlayVideoOnclickListener(String videoId) {
        // String.valueOf turns a null id into the text "null" rather than keeping null.
        this.videoId = String.valueOf(videoId);
    }


    @Override
    public void onClick(View v) {
        PlayVideoActivity.startPlayActivity(v.getContext(),videoId);
    }



}

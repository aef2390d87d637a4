package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoOtherItem;

import java.util.List;

public class ResponsePlayOtherVideo extends BaseHttpBean{


    /**
     * Holds PlayVideoOtherItem, a different element type from the PlayVideoItem list in
     * ResponsePlayMoreVideo.
     */
    private List<PlayVideoOtherItem> videos;

    public void setVideos(List<PlayVideoOtherItem> videos) {
        this.videos = videos;
    }

    public List<PlayVideoOtherItem> getVideos() {
        return videos;
    }
}

/*
 * Named column of videos. The constructor stores a public name, and the list of ResponseFind
 * detail beans is set and read through accessors.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;

import java.util.List;

public class ResponseHomeColumn extends BaseHttpBean {


    /**
     * There is no no-argument constructor, so every instance gets a name, which may still be null.
     */
    public ResponseHomeColumn(String name) {
        this.name = name;
    }

    public String name;

    private List<ResponseFind.ResultBean.VideoDetailVOListBean> videos;

    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getVideos() {
        return videos;
    }

    public void setVideos(List<ResponseFind.ResultBean.VideoDetailVOListBean> videos) {
        this.videos = videos;
    }

}

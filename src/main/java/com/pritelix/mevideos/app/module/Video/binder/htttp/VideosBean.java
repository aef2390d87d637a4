/*
 * Carries two lists of video detail entries, filled from the "result" and "videos" fields of an
 * HTTP response on top of BaseHttpBean.
 */
package com.pritelix.mevideos.app.module.Video.binder.htttp;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;

import java.util.List;

public class VideosBean extends BaseHttpBean {

    private List<ResponseFind.ResultBean.VideoDetailVOListBean> result;
    private List<ResponseFind.ResultBean.VideoDetailVOListBean> videos;

    public void setVideos(List<ResponseFind.ResultBean.VideoDetailVOListBean> videos) {
        this.videos = videos;
    }

    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getResult() {
        return result;
    }


    public void setResult(List<ResponseFind.ResultBean.VideoDetailVOListBean> result) {
        this.result = result;
    }

    /**
     * Returns the result field, not videos; setVideos does not change what this returns.
     */
    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getVideos() {
        return result;
    }

    /**
     * The only getter that reads the videos field.
     */
    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getVideoss() {
        return videos;
    }
}

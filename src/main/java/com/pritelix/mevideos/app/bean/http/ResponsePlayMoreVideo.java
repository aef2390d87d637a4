/*
 * Response wrapper extending BaseHttpBean that carries a list of PlayVideoItem under videos. A
 * nested VideosBean describes one video with category, cover, like count, author and flow flag.
 * The list field is typed as PlayVideoItem, not VideosBean.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoItem;

import java.util.List;

public class ResponsePlayMoreVideo extends BaseHttpBean {


    /**
     * Null until setVideos is called; getVideos hands back the stored reference.
     */
    private List<PlayVideoItem> videos;

    public void setVideos(List<PlayVideoItem> videos) {
        this.videos = videos;
    }

    public List<PlayVideoItem> getVideos() {
        return videos;
    }

    public static class VideosBean {

        private int cateId;
        private String cateName;
        private String coverUrl;
        /**
         * Boolean read with getFlow; false when unset.
         */
        private boolean flow;
        /**
         * headUrl and nickname are Object rather than String. Readers must check or convert the
         * value before using it as text, and it is null when absent.
         */
        private Object headUrl;
        /**
         * An int here, while ResponseFocus.FollowBean.VideosBean types the same-named field as
         * Object.
         */
        private int likeAmount;
        private Object nickname;
        private String title;
        /**
         * userId and cateId default to 0 when unset.
         */
        private int userId;
        private String videoId;

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setFlow(boolean flow) {
            this.flow = flow;
        }

        public void setHeadUrl(Object headUrl) {
            this.headUrl = headUrl;
        }

        public void setLikeAmount(int likeAmount) {
            this.likeAmount = likeAmount;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public boolean getFlow() {
            return flow;
        }

        public Object getHeadUrl() {
            return headUrl;
        }

        public int getLikeAmount() {
            return likeAmount;
        }

        public Object getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public int getUserId() {
            return userId;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}

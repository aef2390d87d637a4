/*
 * Holds one decoded user-videos reply: a status pair and a list of VideosBean entries. VideosBean
 * overrides equals and hashCode so that identity depends on videoId alone. That lets list and
 * collection lookups find the same video across separately loaded lists. The other fields are
 * plain holders.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of a user's videos: code and msg as strings ("0" = success), videos in videos.
 */
public class MyVideosInfo {

    private String code;
    private String msg;
    /**
     * The getter returns this list itself, not a copy; null until setVideos is called.
     */
    private List<VideosBean> videos;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * One video. Two beans with the same videoId are equal, so a video loaded in both the hot and
     * the date-ordered list can be found and removed from either.
     */
    public static class VideosBean {

        private String videoId;
        private String title;
        private String coverUrl;
        private String createDate;
        /**
         * likeAmount is kept as a String, so any arithmetic on it needs parsing first.
         */
        private String likeAmount;
        private String newCateName;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getLikeAmount() {
            return likeAmount;
        }

        public void setLikeAmount(String likeAmount) {
            this.likeAmount = likeAmount;
        }

        public String getNewCateName() {
            return newCateName;
        }

        public void setNewCateName(String newCateName) {
            this.newCateName = newCateName;
        }

        /**
         * Only videoId takes part; title, cover and the other fields are ignored, so two beans
         * with the same id but different titles are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VideosBean)) return false;
            VideosBean other = (VideosBean) o;
            // A null videoId is equal only to the same object. For example, two distinct beans
            // with null ids compare unequal, while beans with "42" and "42" compare equal.
            return videoId != null && videoId.equals(other.videoId);
        }

        @Override
        public int hashCode() {
            // Uses the same single field as equals, so equal beans hash alike, as HashMap and
            // HashSet require; a null id hashes to 0.
            return videoId == null ? 0 : videoId.hashCode();
        }
    }
}

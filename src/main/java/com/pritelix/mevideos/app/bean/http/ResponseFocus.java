/*
 * Response wrapper extending BaseHttpBean that carries two lists: follow, holding FocusItem, and
 * result, holding ResponseFind video detail beans. Two nested classes sit beside them. ResultBean
 * pairs an int feedType with article, course and video payloads, and FollowBean holds a user with
 * a list of VideosBean. Neither is the element type of either list field, and nothing in this
 * class reads them. All state is set through setters and returned as is.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.FocusItem;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;

import java.util.List;

public class ResponseFocus extends BaseHttpBean {

    public void setFollow(List<FocusItem> follow) {
        this.follow = follow;
    }

    /**
     * Null until setFollow runs. getFollow returns the same reference, so a caller that changes it
     * changes this object's list.
     */
    private List<FocusItem> follow;
    /**
     * Items are typed as ResponseFind's video detail bean, not as this class's ResultBean, so
     * feedType and the course payload are not kept per item here.
     */
    private List<ResponseFind.ResultBean.VideoDetailVOListBean> result;

    public List<FocusItem> getFollow() {
        return follow;
    }

    /**
     * One feed entry: an int feedType beside three optional payloads. The article and video slots
     * share the same type.
     */
    public static class ResultBean {

        private ResponseFind.ResultBean.VideoDetailVOListBean articleVO;
        private FindCourseListBean.ResultBean courseVO;
        private ResponseFind.ResultBean.VideoDetailVOListBean videoVO;
        /**
         * Int code that defaults to 0. This class gives its values no meaning and does not check
         * which payload is filled.
         */
        private int feedType;

        public ResponseFind.ResultBean.VideoDetailVOListBean getArticleVO() {
            return articleVO;
        }

        public void setArticleVO(ResponseFind.ResultBean.VideoDetailVOListBean articleVO) {
            this.articleVO = articleVO;
        }

        public FindCourseListBean.ResultBean getCourseVO() {
            return courseVO;
        }

        public void setCourseVO(FindCourseListBean.ResultBean courseVO) {
            this.courseVO = courseVO;
        }

        public ResponseFind.ResultBean.VideoDetailVOListBean getVideoVO() {
            return videoVO;
        }

        public void setVideoVO(ResponseFind.ResultBean.VideoDetailVOListBean videoVO) {
            this.videoVO = videoVO;
        }

        public int getFeedType() {
            return feedType;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }
    }


    /**
     * A followed user: a followed flag, avatar url, nickname, id and a list of that user's
     * VideosBean entries.
     */
    public static class FollowBean {

        private boolean followed;
        private String headUrl;
        private String nickname;
        private int userId;
        private List<VideosBean> videos;

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public boolean getFollowed() {
            return followed;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUserId() {
            return userId;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }


        /**
         * One video of a followed user, with String fields for category, cover, date, description,
         * title and id.
         */
        public static class VideosBean {
            private String cateName;
            private String coverUrl;
            private String createDate;
            private String description;
            /**
             * Declared as Object, so the like count may arrive as any type; callers must check the
             * type before treating it as a number.
             */
            private Object likeAmount;
            private String title;
            private String videoId;

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLikeAmount(Object likeAmount) {
                this.likeAmount = likeAmount;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getCateName() {
                return cateName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDescription() {
                return description;
            }

            public Object getLikeAmount() {
                return likeAmount;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoId() {
                return videoId;
            }
        }
    }

    /**
     * Returns the result list reference itself, or null if setResult was never called.
     */
    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getResult() {
        return result;
    }

    public void setResult(List<ResponseFind.ResultBean.VideoDetailVOListBean> result) {
        this.result = result;
    }
}

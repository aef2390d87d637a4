/*
 * Holds one search response as five separately set lists (articles, courses, seminars, users and
 * videos), added to whatever BaseHttpBean declares. Each list reuses an item type from another
 * package or a nested one. The nested VideoBean carries one video's fields and can build a
 * HomeVideoItem from some of them through toHomeItem. No method here fills or checks a list, so
 * any list that is never set stays null and readers must guard for that.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItem;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;

import java.util.List;

/**
 * Every list getter returns the stored reference itself, so a caller that edits a returned list
 * edits this response's content.
 */
public class ResponseSearch extends BaseHttpBean{
    /**
     * Article results reuse the video detail item type from ResponseFind instead of a type of
     * their own.
     */
    private List<ResponseFind.ResultBean.VideoDetailVOListBean> article;
    private List<FindCourseListBean.ResultBean> course;

    public List<ResponseFind.ResultBean.VideoDetailVOListBean> getArticle() {
        return article;
    }

    public void setArticle(List<ResponseFind.ResultBean.VideoDetailVOListBean> article) {
        this.article = article;
    }

    public List<FindCourseListBean.ResultBean> getCourse() {
        return course;
    }

    public void setCourse(List<FindCourseListBean.ResultBean> course) {
        this.course = course;
    }

    public List<SearchSeminarBean> getSeminar() {
        return seminar;
    }

    public void setSeminar(List<SearchSeminarBean> seminar) {
        this.seminar = seminar;
    }

    private List<SearchSeminarBean> seminar;

    public List<SearchUserItem> getUser() {
        return user;
    }

    public void setUser(List<SearchUserItem> user) {
        this.user = user;
    }

    private List<SearchUserItem> user;

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }

    /**
     * Prints only the video and user lists; article, course and seminar are left out, so a log
     * line built from this does not show them. A null list prints as the word null.
     */
    @Override
    public String toString() {
        return "ResponseSearch{" +
                "video=" + video +
                ", user=" + user +
                '}';
    }

    /**
     * A plain holder for one video entry; no setter validates, trims or converts its input, and
     * every field keeps its Java default until set.
     */
    public static class VideoBean {

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        private int userType;

        private String bitrate;
        private int cateId;
        private String cateName;
        /**
         * The comment, like, play and share counters are kept as strings here, unlike the int
         * counters in ResponseVIdeoUrl.DetailBean, so numeric use needs parsing first.
         */
        private String commentAmount;
        private String coverUrl;
        private String createDate;
        private String definition;
        private String description;
        private double duration;
        private boolean encrypt;
        private String errorCode;
        private String errorMessage;
        private String fileName;
        private int fileSize;
        private String fileUrl;
        private String format;
        private String fps;
        private int height;
        private String likeAmount;
        private String open;
        private String playAmount;
        private String seq;
        private String shareAmount;
        private int size;
        private String snapshots;
        private String status;
        private String tags;
        private String title;
        private int userId;
        private String videoId;
        private int width;
        private String headUrl;
        private String nickname;
        private int type;
        /**
         * The newCateId and newCateName pair sits beside cateId and cateName, and nothing in this
         * class relates one pair to the other.
         */
        public int getNewCateId() {
            return newCateId;
        }

        public void setNewCateId(int newCateId) {
            this.newCateId = newCateId;
        }

        public String getNewCateName() {
            return newCateName;
        }

        public void setNewCateName(String newCateName) {
            this.newCateName = newCateName;
        }

        private int newCateId;
        private String newCateName;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }


        public void setHeight(int height) {
            this.height = height;
        }

        public void setLikeAmount(String likeAmount) {
            this.likeAmount = likeAmount;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setPlayAmount(String playAmount) {
            this.playAmount = playAmount;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setShareAmount(String shareAmount) {
            this.shareAmount = shareAmount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSnapshots(String snapshots) {
            this.snapshots = snapshots;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTags(String tags) {
            this.tags = tags;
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

        public void setWidth(int width) {
            this.width = width;
        }

        public String getBitrate() {
            return bitrate;
        }

        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        /**
         * Declared to return Object although the field is a String, so callers get a String only
         * after a cast or through toString; getDefinition, getErrorCode, getErrorMessage and
         * getFileName are declared the same way.
         */
        public Object getCommentAmount() {
            return commentAmount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public Object getDefinition() {
            return definition;
        }

        public String getDescription() {
            return description;
        }

        public double getDuration() {
            return duration;
        }

        public boolean getEncrypt() {
            return encrypt;
        }

        public Object getErrorCode() {
            return errorCode;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public Object getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFormat() {
            return format;
        }

        public String getFps() {
            return fps;
        }

        public int getHeight() {
            return height;
        }

        public String getLikeAmount() {
            return likeAmount;
        }

        public String getOpen() {
            return open;
        }

        public String getPlayAmount() {
            return playAmount;
        }

        public String getSeq() {
            return seq;
        }

        public String getShareAmount() {
            return shareAmount;
        }

        public int getSize() {
            return size;
        }

        public String getSnapshots() {
            return snapshots;
        }

        public String getStatus() {
            return status;
        }

        public String getTags() {
            return tags;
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

        public int getWidth() {
            return width;
        }

        /**
         * Lists every field except userType, newCateId and newCateName; a null string shows as
         * 'null' inside the quotes, for example title='null'.
         */
        @Override
        public String toString() {
            return "VideoBean{" +
                    "bitrate='" + bitrate + '\'' +
                    ", cateId=" + cateId +
                    ", cateName='" + cateName + '\'' +
                    ", commentAmount='" + commentAmount + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", definition='" + definition + '\'' +
                    ", description='" + description + '\'' +
                    ", duration=" + duration +
                    ", encrypt=" + encrypt +
                    ", errorCode='" + errorCode + '\'' +
                    ", errorMessage='" + errorMessage + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileSize=" + fileSize +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", format='" + format + '\'' +
                    ", fps='" + fps + '\'' +
                    ", height=" + height +
                    ", likeAmount='" + likeAmount + '\'' +
                    ", open='" + open + '\'' +
                    ", playAmount='" + playAmount + '\'' +
                    ", seq='" + seq + '\'' +
                    ", shareAmount='" + shareAmount + '\'' +
                    ", size=" + size +
                    ", snapshots='" + snapshots + '\'' +
                    ", status='" + status + '\'' +
                    ", tags='" + tags + '\'' +
                    ", title='" + title + '\'' +
                    ", userId=" + userId +
                    ", videoId='" + videoId + '\'' +
                    ", width=" + width +
                    ", headUrl='" + headUrl + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", type=" + type +
                    '}';
        }

        /**
         * Builds a new HomeVideoItem on each call from this bean's cover URL, title, video id,
         * user id, category name and description, and leaves this bean unchanged.
         */
        public HomeVideoItem toHomeItem() {
            HomeVideoItem item = new HomeVideoItem();
            item.setCoverUrl(getCoverUrl());
            // The nickname is set to an empty string and not copied from this bean's nickname
            // field, so the item carries no uploader name even when this bean has one.
            item.setNickname("");
            item.setTitle(getTitle());
            item.setVideoId(getVideoId());
            item.setUserId(getUserId());
            item.setCateName(getCateName());
            // The description is copied into the item's des property.
            item.setDes(getDescription());
            return item;
        }
    }
}

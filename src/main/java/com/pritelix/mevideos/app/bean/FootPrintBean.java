/*
 * Maps one locally stored viewing record to a row of the foot_print table through LiteOrm
 * annotations. Callers build a record with the nine-argument constructor or with setters, then
 * hand it to the ORM. The ORM uses videoId as the key, so there is only ever one row per item. The
 * course-only fields sit outside the constructor and are set separately.
 */
package com.pritelix.mevideos.app.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A viewing record kept only on the device (table foot_print). videoId is the key, so viewing the
 * same video or article again replaces its row with the newer time. type 0 is a video, 1 a course
 * and 2 an article (videoId then holds the article id).
 */
@Table("foot_print")
public class FootPrintBean implements Serializable {

    /**
     * BY_MYSELF means the application supplies the key, so videoId must be set before saving; the
     * database will not generate one.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String videoId;
    private String userId;
    private String nickname;
    private String headUrl;
    /**
     * The cover image of the item, not the media file.
     */
    private String videoUrl;
    private String title;
    /**
     * The category name shown as a tag.
     */
    private String flag;
    /**
     * Local time as written by TimeUtils.getTime(), "yyyy-MM-dd HH:mm:ss".
     */
    private String createDate;
    /**
     * An int that reads 0 when unset, so a record built without a type counts as a video.
     */
    private int type;
    /**
     * courseId, courseUserId and buyStatus are not set by the nine-argument constructor; a course
     * record needs their setters called, otherwise they stay null, null and 0.
     */
    private String courseId;
    private String courseUserId;
    private int buyStatus;

    /**
     * Leaves every field unset, videoId included, so the key must be set before this record is
     * saved.
     */
    public FootPrintBean() {
    }

    /**
     * The argument order differs from the field order: videoId comes fourth, after headUrl, and
     * videoUrl (the cover) comes fifth, so two adjacent string arguments can be swapped without
     * any compile error.
     */
    public FootPrintBean(String userId, String nickname, String headUrl, String videoId, String videoUrl,
                         String title, String flag, String createDate, int type) {
        this.userId = userId;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.title = title;
        this.flag = flag;
        this.createDate = createDate;
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseUserId() {
        return courseUserId;
    }

    public void setCourseUserId(String courseUserId) {
        this.courseUserId = courseUserId;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }
}

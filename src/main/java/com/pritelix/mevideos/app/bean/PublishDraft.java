/*
 * Maps one video draft to a row of the publish_draft table through LiteOrm annotations. Drafts are
 * built with the nine-argument constructor or with setters and then passed to the ORM for saving.
 * The constructor never touches id, so the database-assigned key is the only part callers leave
 * alone.
 */
package com.pritelix.mevideos.app.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A video draft kept on the device (table publish_draft) until it is published. id is assigned by
 * the database on the first save. self is the "only me" switch of the publish screen.
 */
@Table("publish_draft")
public class PublishDraft implements Serializable {

    /**
     * A primitive long, so a draft that has never been saved reads 0; a new draft should not be
     * given an id by hand.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String userId;
    private String title;
    private String description;
    /**
     * Local path or URL of the chosen cover.
     */
    private String coverUrl;
    /**
     * Local path of the recorded video file.
     */
    private String videoUrl;
    /**
     * Kept as whatever string the caller passes; nothing here checks or parses it.
     */
    private String createDate;
    /**
     * A primitive boolean that stays false until set, so the "only me" switch is off by default.
     */
    private boolean self;
    /**
     * cateId and cateName are stored separately and are not tied together here, so changing one
     * needs the other updated as well.
     */
    private String cateId;
    private String cateName;

    public PublishDraft() {
    }

    /**
     * Every field except id is taken from the arguments; id stays 0 until the draft is saved.
     */
    public PublishDraft(String userId, String title, String description, String coverUrl, String videoUrl,
                        String createDate, boolean self, String cateId, String cateName) {
        this.userId = userId;
        this.title = title;
        this.description = description;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.createDate = createDate;
        this.self = self;
        this.cateId = cateId;
        this.cateName = cateName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}

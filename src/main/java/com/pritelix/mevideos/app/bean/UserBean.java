/*
 * Describes a user profile that is both a data bean and a LiteOrm table row: @Table maps it to the
 * user_message table and userId is its primary key. Profile text, image urls, counts, flags and
 * social account names are plain fields whose getters and setters neither validate nor derive
 * anything. Counts are mixed in type: fanCount and followCount are strings, while totalLike and
 * videoCount are ints. toString prints every field except identity.
 */
package com.pritelix.mevideos.app.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("user_message")
public class UserBean implements Serializable{

    /**
     * With AssignType.BY_MYSELF, LiteOrm does not generate the key, so userId must be set before
     * saving. An unset value is 0, so every such bean would share that key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int userId;
    private String meId;
    private String nickname;
    private String headUrl;
    private String bgUrl;
    private String area;
    private String birthday;
    private String signature;
    private String telnum;
    /**
     * sex is a raw int, and this class defines no mapping of its values.
     */
    private int sex;
    private String headId;
    /**
     * A String, unlike totalLike and videoCount, so arithmetic or sorting on it needs parsing, and
     * non-numeric text would make that parsing fail.
     */
    private String fanCount;
    private int totalLike;
    private int videoCount;
    private String createDate;
    private String followCount;
    /**
     * identity has accessors but is left out of toString.
     */
    private String identity;

    //是否相互关注
    private boolean each;

    /**
     * type and attestationStatus are raw ints that stay 0 until set, and no constants for them
     * exist here.
     */
    private int type;

    private int attestationStatus;

    private String vuserUrl;
    private String tags;

    /**
     * Social account names are stored as text and are only read or written through their
     * accessors.
     */
    private String qq;
    private String weibo;
    private String weixin;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTelnum() {
        return telnum;
    }

    public void setTelnum(String telnum) {
        this.telnum = telnum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFanCount() {
        return fanCount;
    }

    public void setFanCount(String fanCount) {
        this.fanCount = fanCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isEach() {
        return each;
    }

    public void setEach(boolean each) {
        this.each = each;
    }

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getVuserUrl() {
        return vuserUrl;
    }

    public void setVuserUrl(String vuserUrl) {
        this.vuserUrl = vuserUrl;
    }

    public String getTags() {
        return tags;
    }

    /**
     * The parameter is named tages, but it writes the tags field.
     */
    public void setTags(String tages) {
        this.tags = tages;
    }

    public int getAttestationStatus() {
        return attestationStatus;
    }

    public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, skipping identity. Null strings print as
        // the text null inside the quotes, and telnum and the social account fields appear in
        // full.
        return "UserBean{" +
                "userId=" + userId +
                ", meId='" + meId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", area='" + area + '\'' +
                ", birthday='" + birthday + '\'' +
                ", signature='" + signature + '\'' +
                ", telnum='" + telnum + '\'' +
                ", sex=" + sex +
                ", headId='" + headId + '\'' +
                ", fanCount='" + fanCount + '\'' +
                ", totalLike=" + totalLike +
                ", videoCount=" + videoCount +
                ", createDate='" + createDate + '\'' +
                ", followCount='" + followCount + '\'' +
                ", each=" + each +
                ", type=" + type +
                ", attestationStatus=" + attestationStatus +
                ", vuserUrl='" + vuserUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", qq='" + qq + '\'' +
                ", weibo='" + weibo + '\'' +
                ", weixin='" + weixin + '\'' +
                '}';
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}

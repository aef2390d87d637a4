/*
 * Holds one user entry of a search result as six strings, with no parent type and no logic beyond
 * storing and returning each value.
 */
package com.pritelix.mevideos.app.bean.http;

public class ResponseSearchUser {

    private String each;
    /**
     * The counts are kept as strings here, unlike the int counts in ResponseTest.UsersBean, so
     * numeric use needs parsing.
     */
    private String fansCount;
    private String headUrl;
    private String nickname;
    /**
     * The field and its accessors are spelled uesrId, and any code that reaches this value by name
     * has to use that exact spelling.
     */
    private String uesrId;
    private String videoCount;

    public void setEach(String each) {
        this.each = each;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUesrId(String uesrId) {
        this.uesrId = uesrId;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getEach() {
        return each;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Declared to return Object although the stored value is a String, so callers need a cast to
     * use it as text.
     */
    public Object getUesrId() {
        return uesrId;
    }

    public String getVideoCount() {
        return videoCount;
    }
}

/*
 * Holds one search result row that can stand for several kinds of content, so that one list can
 * mix them. Video, article, course, seminar and user fields all sit side by side, and for any one
 * row most of them stay at their defaults. The no-argument constructor leaves every field at its
 * default (0, 0.0, false or null), while the one-argument constructor sets only addResultType.
 * Nothing here stops several kind ids from being set at once, so readers that test which id is
 * present rely on the reply setting just one.
 */
package com.pritelix.mevideos.app.bean.http.search;

import java.io.Serializable;

/**
 * One row of the unified search. The kind of row is told by which id is set: videoId (video or
 * audio), articleId > 0 (article), meId (user), courseId > 0 (course), seminarId > 0 (seminar). A
 * row with only addResultType set is the "more results" footer of a section (1 video/audio, 2
 * article, 3 course, 4 seminar, 5 user). type 0 is a normal row; any other value marks the
 * highlighted first video.
 */
public class SearchAllBean implements Serializable {

    /**
     * 0 by default, so a row built without setType counts as a normal row.
     */
    private int type;
    /**
     * 0 by default, which lies outside the footer range 1 to 5; only the one-argument constructor
     * or setAddResultType gives it a non-zero value.
     */
    private int addResultType;
    /**
     * Null unless set; like meId, it is a String id, so its presence is tested with a null check
     * rather than with a > 0 test.
     */
    private String videoId;
    /**
     * 1 video, 2 article, 3 audio course part.
     */
    private int categoryType;
    private String title;
    private String coverUrl;
    private String cateName;
    private String newCateName;
    /**
     * Int counter of a video row, 0 if never set.
     */
    private int likeAmount;
    /**
     * Whole seconds.
     */
    private int duration;
    /**
     * Kept as the text that was sent; it is not parsed into a date here.
     */
    private String createDate;
    /**
     * An int id, so an unset value is 0, which is why a positive test marks an article row.
     */
    private int articleId;
    private String articleName;
    private String articleCateName;
    /**
     * 0 when unset, as with articleId and seminarId.
     */
    private int courseId;
    private String courseName;
    /**
     * Plain int with no range check; its values are not defined here.
     */
    private int courseType;
    /**
     * Number of parts as an int, 0 if never set.
     */
    private int coursePartCount;
    /**
     * A double, so sums and comparisons can show binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so format the value before showing it.
     */
    private double price;
    /**
     * -1 when the course has no promotion.
     */
    private double promotionPrice;
    /**
     * Int with no range check, 0 if never set.
     */
    private int buyStatus;
    /**
     * chapter and part locate one course part; both are 0 when unset.
     */
    private int chapter;
    private int part;
    /**
     * partUrl and partVideoId are null unless set, and no other field points to them.
     */
    private String partUrl;
    private String partVideoId;
    /**
     * 0 when unset, so only a positive value marks a seminar row.
     */
    private int seminarId;
    /**
     * May contain the highlight markup of the search; oriTitle is the plain name.
     */
    private String seminarName;
    /**
     * Both names are stored as given, so display code and matching code can each pick the form
     * they need.
     */
    private String oriTitle;
    private String description;
    /**
     * Seminar counters, separate from likeAmount, which counts likes for a video row; all are 0 if
     * never set.
     */
    private int playNum;
    private int videoNum;
    /**
     * String id of a user row, null unless set, so user rows are found with a null check rather
     * than a number test.
     */
    private String meId;
    /**
     * Int id kept next to meId; nothing here ties the two together.
     */
    private int userId;
    /**
     * 0 if never set, with no range enforced.
     */
    private int userType;
    private String nickname;
    private String headUrl;
    private String signature;
    /**
     * fanCount, followCount, userDynamicCount and userPublicCount are int counters of a user row,
     * all 0 until set.
     */
    private int fanCount;
    private int followCount;
    private int userDynamicCount;
    private int userPublicCount;
    /**
     * false unless set.
     */
    private boolean each;

    /**
     * Leaves every field at its default, so the row is then filled through the setters.
     */
    public SearchAllBean() {
    }

    /**
     * Builds the "more results" footer row of a section.
     */
    public SearchAllBean(int addResultType) {
        // Every other field keeps its default, so type is 0 and each id is 0 or null; for example,
        // new SearchAllBean(3) gives a row whose only non-default value is addResultType 3.
        this.addResultType = addResultType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAddResultType() {
        return addResultType;
    }

    /**
     * No range check: values outside 1 to 5 are stored as given.
     */
    public void setAddResultType(int addResultType) {
        this.addResultType = addResultType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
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

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getNewCateName() {
        return newCateName;
    }

    public void setNewCateName(String newCateName) {
        this.newCateName = newCateName;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getArticleCateName() {
        return articleCateName;
    }

    public void setArticleCateName(String articleCateName) {
        this.articleCateName = articleCateName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getCoursePartCount() {
        return coursePartCount;
    }

    public void setCoursePartCount(int coursePartCount) {
        this.coursePartCount = coursePartCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    /**
     * Stores any double with no check, including negative values other than -1.
     */
    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getPartUrl() {
        return partUrl;
    }

    public void setPartUrl(String partUrl) {
        this.partUrl = partUrl;
    }

    public String getPartVideoId() {
        return partVideoId;
    }

    public void setPartVideoId(String partVideoId) {
        this.partVideoId = partVideoId;
    }

    public int getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(int seminarId) {
        this.seminarId = seminarId;
    }

    public String getSeminarName() {
        return seminarName;
    }

    public void setSeminarName(String seminarName) {
        this.seminarName = seminarName;
    }

    public String getOriTitle() {
        return oriTitle;
    }

    public void setOriTitle(String oriTitle) {
        this.oriTitle = oriTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getUserDynamicCount() {
        return userDynamicCount;
    }

    public void setUserDynamicCount(int userDynamicCount) {
        this.userDynamicCount = userDynamicCount;
    }

    public int getUserPublicCount() {
        return userPublicCount;
    }

    public void setUserPublicCount(int userPublicCount) {
        this.userPublicCount = userPublicCount;
    }

    public boolean isEach() {
        return each;
    }

    public void setEach(boolean each) {
        this.each = each;
    }
}

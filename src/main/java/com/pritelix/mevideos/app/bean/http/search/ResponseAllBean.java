/*
 * Response bean for a combined search that holds five separate lists of SearchAllBean, one each
 * for user, video, seminar, article and course results, on top of whatever BaseHttpBean carries.
 * Each list is read and replaced only through its own getter and setter pair.
 */
package com.pritelix.mevideos.app.bean.http.search;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseAllBean extends BaseHttpBean {
  /**
   * 用户搜索
   */
  private List<SearchAllBean> userResult;
  /**
   * 视频搜索
   */
  private List<SearchAllBean> videoResult;
  /**
   * 讲座搜索
   */
  private List<SearchAllBean> seminarResult;
  /**
   * 文章搜索
   */
  private List<SearchAllBean> articleResult;

  /**
   * Course results, with no comment of its own; like the other four lists it is null until its
   * setter is called.
   */
  private List<SearchAllBean> courseResult;

  public List<SearchAllBean> getUserResult() {
    return userResult;
  }

  public void setUserResult(List<SearchAllBean> userResult) {
    this.userResult = userResult;
  }

  public List<SearchAllBean> getVideoResult() {
    return videoResult;
  }

  public void setVideoResult(List<SearchAllBean> videoResult) {
    this.videoResult = videoResult;
  }

  public List<SearchAllBean> getSeminarResult() {
    return seminarResult;
  }

  public void setSeminarResult(List<SearchAllBean> seminarResult) {
    this.seminarResult = seminarResult;
  }

  public List<SearchAllBean> getArticleResult() {
    return articleResult;
  }

  public void setArticleResult(List<SearchAllBean> articleResult) {
    this.articleResult = articleResult;
  }

  public List<SearchAllBean> getCourseResult() {
    return courseResult;
  }

  public void setCourseResult(List<SearchAllBean> courseResult) {
    this.courseResult = courseResult;
  }
}

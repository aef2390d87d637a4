/*
 * Header data for a list, holding either a home banner response or a list of course results.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;

import java.util.List;

public class Header {
    /**
     * Package-private, unlike resultBeans.
     */
    ResponseHomeBanner banner;

    private List<FindCourseListBean.ResultBean> resultBeans;

    public List<FindCourseListBean.ResultBean> getResultBeans() {
        return resultBeans;
    }

    public void setResultBeans(List<FindCourseListBean.ResultBean> resultBeans) {
        this.resultBeans = resultBeans;
    }

    public Header() {
    }

    /**
     * Each constructor with an argument sets one field and leaves the other null, so readers
     * should check which one is present.
     */
    public Header(List<FindCourseListBean.ResultBean> resultBeans) {
        this.resultBeans = resultBeans;
    }

    public Header(ResponseHomeBanner banner) {
        this.banner = banner;


    }

    public ResponseHomeBanner getBanner() {
        return banner;
    }

    public void setBanner(ResponseHomeBanner banner) {
        this.banner = banner;
    }
}

/*
 * Response wrapper that adds a list of ResponseCourseList rows to the fields inherited from
 * BaseHttpBean.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseCourseListBase extends BaseHttpBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ResponseCourseList> result;

    public List<ResponseCourseList> getResult() {
        return result;
    }

    public void setResult(List<ResponseCourseList> result) {
        this.result = result;
    }


}

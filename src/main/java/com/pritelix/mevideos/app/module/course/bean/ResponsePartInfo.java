/*
 * Reply on BaseHttpBean whose result is one ResponseCourseList; the requested part is in its
 * coursePartVOList, and result is null if absent.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply with one chapter holding the requested part.
 */
public class ResponsePartInfo extends BaseHttpBean {

    private ResponseCourseList result;

    public ResponseCourseList getResult() {
        return result;
    }

    public void setResult(ResponseCourseList result) {
        this.result = result;
    }
}

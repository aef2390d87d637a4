/*
 * Response wrapper that adds a list of InterActive items to BaseHttpBean. result stays null when
 * it was never set.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseInteractiveBean extends BaseHttpBean {

    private List<InterActive> result;

    public List<InterActive> getResult() {
        return result;
    }

    public void setResult(List<InterActive> result) {
        this.result = result;
    }


}

/*
 * Response wrapper extending BaseHttpBean that carries one list of FocusBottomItem entries in
 * follow. The setter is declared before the field but behaves the same.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.FocusBottomItem;

import java.util.List;

public class ResponseBottomFocus extends BaseHttpBean {

    public void setFollow(List<FocusBottomItem> follow) {
        this.follow = follow;
    }

    private List<FocusBottomItem> follow;

    public List<FocusBottomItem> getFollow() {
        return follow;
    }


}

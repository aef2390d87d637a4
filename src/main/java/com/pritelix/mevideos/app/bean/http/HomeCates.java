/*
 * Response wrapper extending BaseHttpBean that adds one list of InterestCatesBean entries, read
 * and replaced through a getter and setter.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class HomeCates extends BaseHttpBean {


    private List<InterestCatesBean> interestCates;

    public List<InterestCatesBean> getInterestCates() {
        return interestCates;
    }

    public void setInterestCates(List<InterestCatesBean> interestCates) {
        this.interestCates = interestCates;
    }


}

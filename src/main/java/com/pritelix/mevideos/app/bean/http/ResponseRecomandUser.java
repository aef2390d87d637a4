/*
 * Response wrapper extending BaseHttpBean whose users list holds SearchAllBean entries from the
 * search package. The list is null until setUsers runs.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseRecomandUser extends BaseHttpBean {

    private List<SearchAllBean> users;

    public void setUsers(List<SearchAllBean> users) {
        this.users = users;
    }

    public List<SearchAllBean> getUsers() {
        return users;
    }
}

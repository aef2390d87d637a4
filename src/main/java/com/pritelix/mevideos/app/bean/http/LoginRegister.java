/*
 * Extends BaseHttpBean with one UserBean in user, which stays null until set, so reading its id
 * needs a null check first.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply of the guest registration: the new guest user, of which userId is used.
 */
public class LoginRegister extends BaseHttpBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}

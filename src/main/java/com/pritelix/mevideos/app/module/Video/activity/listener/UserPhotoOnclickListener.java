/*
 * Opens another user's page through LoginManager when a profile photo is clicked, keeping the
 * numeric user id as text.
 */
package com.pritelix.mevideos.app.module.Video.activity.listener;

import android.view.View;

import com.pritelix.mevideos.app.manager.LoginManager;

/**
 * 跳转用户中心
 *
 */

public class UserPhotoOnclickListener implements View.OnClickListener {

    private String userId;
    private int userType;
    public UserPhotoOnclickListener(int uerId,int userType) {
        this.userId = String.valueOf(uerId);
        this.userType = userType;
    }


    @Override
    public void onClick(View v) {
        // Clicks do nothing unless userType is positive, so a type of 0 or below is ignored.
        if (this.userType > 0)
            LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(userId),userType);
    }


}

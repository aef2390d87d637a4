/*
 * Gates a click behind login. onClick runs the subclass's isShouldClick when LoginManager reports
 * a login, and otherwise opens the login screen. It adds a fade transition only when an activity
 * was passed to the constructor.
 */
package com.pritelix.mevideos.app.module.Video.activity.listener;

import android.app.Activity;
import android.view.View;

import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;

public abstract class CustomeClickListener implements View.OnClickListener {

    private Activity activity;

    public CustomeClickListener() {
    }

    public CustomeClickListener(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.newInstance().isLogin()) {
            isShouldClick();
        } else {
            // 跳转到登陆界面
            LoginActivity.goLoginActivity(v.getContext());
            if (null != activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Holds the subclass's own click action, which runs only for logged-in users.
     */
    protected abstract void isShouldClick();

}

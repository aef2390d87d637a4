/*
 * A settings menu whose rows open the account, notification and about screens or log the user out.
 * The login state is read from the IF_LOGIN preference on setup and again on every resume. That
 * value decides whether the logout entry is visible and whether the account row opens account
 * management or the login screen. Logging out goes through a confirmation dialog before logout
 * runs.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.manager.LoginOutManager;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: account and security (needs a login), message notifications, about us, and logging out
 * (shown only while logged in).
 */
public class SystemSetActivity extends MeBaseActivity {

    private RelativeLayout rl_back, rl_account, rl_msg_set, rl_about;
    private TextView tv_title, tv_logout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_account = (RelativeLayout) findViewById(R.id.rl_account);
        rl_msg_set = (RelativeLayout) findViewById(R.id.rl_msg_set);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        tv_logout = (TextView) findViewById(R.id.tv_logout);

        rl_back.setOnClickListener(this);
        rl_account.setOnClickListener(this);
        rl_msg_set.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.core_system_set_title);
        showLoginState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login may have changed on a screen opened from here.
        showLoginState();
    }

    private void showLoginState() {
        // Overwrites the inherited if_login with the stored preference, which defaults to false
        // when it was never written, so onClick acts on the value read at the last setup or
        // resume.
        if_login = PrefUtils.getBoolean(this, "IF_LOGIN", false);
        tv_logout.setVisibility(if_login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_account:
                // When logged out, the account row sends the user to log in instead.
                if (if_login) {
                    startActivity(new Intent(this, AccountManagerActivity.class));
                } else {
                    LoginActivity.goLoginActivity(this);
                }
                break;
            case R.id.rl_msg_set:
                startActivity(new Intent(this, MessageSetActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_logout:
                // Only the confirm button gets a listener; cancel passes null, so logout is not
                // called from it.
                DialogUtils.showDialog2(this, "", getString(R.string.core_logout_confirm),
                        getString(R.string.core_set_logout), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }, null);
                break;
        }
    }

    /**
     * Clears the local login and tells the server (LoginOutManager), then lets the lists that
     * depend on the login reload ("out" event) and closes the settings.
     */
    private void logout() {
        // The "out" event is posted on the default EventBus only after LoginOutManager has been
        // called, and the settings screen closes last, after the toast.
        LoginOutManager.newInstance().postLoginOut();
        EventBus.getDefault().post(new SearchBean("out"));
        MyToast.show(this, getString(R.string.core_logout_done));
        finish();
    }
}

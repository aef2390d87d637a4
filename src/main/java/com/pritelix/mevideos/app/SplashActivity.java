/*
 * Shows the launch screen and starts two background requests whose successful results are added to
 * TipsDao. It then forwards straight away to either the guide or the main screen and finishes. The
 * requests are sent before navigation, so their callbacks can still arrive after this activity has
 * finished.
 */
package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pritelix.mevideos.app.bean.http.ResponseTips;
import com.pritelix.mevideos.app.db.dao.TipsDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.AppStatusManager;
import com.lzy.okgo.OkGo;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app status is set to 2 before super.onCreate runs, ahead of any other work here.
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initRecommandSearchWords();

        initData();
        initTabs();
    }

    protected void initData() {
        // When isFirst returns false the guide screen opens; otherwise the main screen opens.
        if (!LoginManager.newInstance().isFirst()) {
            startActivity(new Intent(this, FirstGuidActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // finish removes the splash from the back stack, so back from the next screen does not
        // return to it.
        finish();
    }


    /**
     * 初始化首页推荐的搜索内容
     */
    private void initRecommandSearchWords() {
        OkGo.<ResponseTips>post("https://www.video-host.example/yh/api/10071007").execute(new JsonCallback<ResponseTips>(ResponseTips.class) {
            @Override
            public void onSuccess(ResponseTips responseData) {
                if (responseData != null && responseData.isSuccess()) {
                    TipsDao.getInstance().addListString(responseData.getSearchTips());
                }
            }
        });

    }

    private void initTabs() {
        // Uses a different endpoint but the same response type and handling as
        // initRecommandSearchWords, so its search tips go through the same addListString call on
        // TipsDao.
        OkGo.<ResponseTips>post("https://www.video-host.example/yh/api/10071008").execute(new JsonCallback<ResponseTips>(ResponseTips.class) {
            @Override
            public void onSuccess(ResponseTips responseData) {
                if (responseData != null && responseData.isSuccess()) {
                    TipsDao.getInstance().addListString(responseData.getSearchTips());
                }
            }
        });

    }

}

/*
 * Shows the about screen: the app version, links that open AboutService with the "policy" or
 * "service" extra, and an update row. Whether an update exists is read once from LoginManager in
 * initData. When one exists, the update row opens a popup built from the stored VersionInfo that
 * can start the download, going through a network prompt when there is no network. Otherwise it
 * shows a progress dialog for one second on a background thread, then sends a message to the
 * handler, which shows the up-to-date toast.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.VersionInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.manager.UpgradeManager;
import com.pritelix.mevideos.app.manager.UpgradeSPHelper;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.ft.core.module.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView txtVersion;
    private LinearLayout ll_update;
    private TextView tv_sv;
    private TextView tv_pc;
    private ImageView iv_point;
    private LoginManager loginManager;
    private boolean version_update = false;
    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread; only
     * what == 0 shows the up-to-date toast, and other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                MyToast.show(AboutUsActivity.this, "当前已是最新版本");
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        ll_update = (LinearLayout) findViewById(R.id.ll_update);
        tv_sv = (TextView) findViewById(R.id.tv_sv);
        tv_pc = (TextView) findViewById(R.id.tv_pc);
        iv_point = (ImageView) findViewById(R.id.iv_point);
        rl_back.setOnClickListener(this);
        ll_update.setOnClickListener(this);

        tv_sv.setOnClickListener(this);
        tv_pc.setOnClickListener(this);
        txtVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("关于我们");
        loginManager = LoginManager.newInstance();
        // Read once per screen, so an update found while the screen is open does not change the
        // dot or the update row.
        version_update = loginManager.isNewVersion();
        if (version_update) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
        txtVersion.setText("萤火 " + getVersionName());
    }

    /**
     * Returns this package's versionName from the package manager; any exception gives "", leaving
     * only the prefix in the version text.
     */
    private String getVersionName() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // One intent serves both links; the "ABOUT_NAME" extra selects the page and title in
        // AboutService's initData.
        Intent intent = new Intent(this, AboutService.class);
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_pc:
                intent.putExtra("ABOUT_NAME", "policy");
                startActivity(intent);
                break;
            case R.id.tv_sv:
                intent.putExtra("ABOUT_NAME", "service");
                startActivity(intent);
                break;
            case R.id.ll_update:

                if (version_update) {
                    // The popup shows the stored update notes and version name; the first listener
                    // only closes it, and the second starts the update.
                    final VersionInfo versionInfo = UpgradeSPHelper.getVersionInfo(this);
                    DialogUtils.showPopVersion(this, ll_update, versionInfo.getUpdateInfo(),
                            versionInfo.getVersionName(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.popupWindow.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // With no network the choice goes to the showUpdate dialog;
                                    // otherwise the download starts at once in the background.
                                    if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
                                        showUpdate();
                                        DialogUtils.popupWindow.dismiss();
                                    } else {
                                        UpgradeManager.getInstance().downloadApk();
                                        DialogUtils.popupWindow.dismiss();
                                        MyToast.show(AboutUsActivity.this, "后台更新中");
                                    }
                                }

                            });
                } else {
                    DialogUtils.showProgressDialog(this, "", "正在获取版本信息...");
                    // The worker sleeps one second, dismisses the progress dialog, then asks the
                    // handler to show the toast on the UI thread. An interrupt skips both steps.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Thread.sleep(1000);
                                DialogUtils.dismissProgressDialog();
                                handler.sendEmptyMessage(0);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }


                break;
        }
    }

    /**
     * Confirming starts downloadApk, closes the dialog and shows a toast; cancelling only closes
     * the dialog.
     */
    private void showUpdate() {
        DialogUtils.showDialogWifi(AboutUsActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //开始更新
                UpgradeManager.getInstance().downloadApk();
                DialogUtils.dismissBuilderDialog();
                MyToast.show(AboutUsActivity.this, "后台更新中");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 取消
                DialogUtils.dismissBuilderDialog();
            }
        });
    }

    private void checkVersion() {
    }

}

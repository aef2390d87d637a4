/*
 * Shows a remote file inside a WebView. initData reads the courseBean extra as a URL, asks for
 * storage permission and downloads the file with OkGo's FileCallback while a spinner dialog is
 * shown. On success, the local absolute path is appended as the query string of the bundled asset
 * page index.html, which the WebView then loads. A missing URL or a denied permission finishes the
 * activity, while a download error only closes the spinner.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.Video.activity.FTBaseActivity;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

/**
 * 文件预览的Activity
 */
public class PDFViewerActivity extends FTBaseActivity {

    private ProgressDialog dialog;
    private WebView mWebView;

    @Override
    protected int getContentViewId() {
        // requestWindowFeature only takes effect before content is added, so this method must keep
        // being called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_pdfview;
    }

    @Override
    protected void initChildView() {
        mWebView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.imgViews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PDFViewerActivity.this.finish();
            }
        });

        WebSettings settings = mWebView.getSettings();
        // The asset page is a file URL and the download is a local path, so file access from file
        // URLs is enabled while universal access stays off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 开启当前位置Activity
     */
    public static void stat(Context context, String courseBean) {
        Intent intent = new Intent(context, PDFViewerActivity.class);
        intent.putExtra("courseBean", courseBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("courseBean");
        // A null or empty URL shows a toast and finishes the activity before any permission
        // request or download starts.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("加载失败,稍后再试!");
            finish();
            KLog.e("url: "+url);
            return;
        }
        // The download below starts without waiting for this callback; if permission is denied,
        // onFailed finishes the activity.
        AndPermission.with(this).requestCode(200).permission(Permission.STORAGE)
                .callback(listener).start();

        //下载资源
        downLoads(url);
    }

    /**
     * Success is only logged, and only for request code 200; any failure shows a toast and
     * finishes the activity.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 200) {
                Log.e("Main", "权限申请成功!");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            Log.e("Main", "权限申请失败!!");
            ToastUtils.show("权限申请失败!!");
            PDFViewerActivity.this.finish();
        }
    };

    /**
     * A new non-title spinner is created for every download and cannot be closed by touching
     * outside it.
     */
    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void downLoads(String url) {
        initDialog();
        OkGo.<File>get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //noinspection ConstantConditions
                        preView(response.body().getAbsolutePath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        dismiss();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        KLog.e("progress: " + progress);
                    }
                });
    }

    private void loadPdfError() {
        ToastUtils.show("加载失败,稍后再试!");
        dismiss();
    }


    private void preView(String path) {
        dismiss();
        //加载网页
        mWebView.loadUrl("file:///android_asset/index.html?" + path);
    }


}

/*
 * Shows another user's detail screen from the intent extras: their nickname, a web page when a
 * valid network URL is given and a fallback layout otherwise, and their comma-separated tags in a
 * flow layout. initChildView must run before initData, because initData fills the views it finds.
 * The tags first show through showILines(2); the expand button appears only for more than six
 * tags, and tapping it rebuilds the adapter with showILines(-1). Links tapped in the page stay in
 * the same WebView.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.FlowLayout;
import com.pritelix.mevideos.app.view.TagAdapter;
import com.pritelix.mevideos.app.view.TagFlowLayout;

public class OthersDetailActivity extends MeBaseActivity implements View.OnClickListener{

    private RelativeLayout rl_back;
    private Intent intent;
    private String url;
    private String name;
    private String tags;

    //详情的相关布局组件
    private TextView tv_title;
    private TextView tv_nick;
    private TagFlowLayout sTag;
    private WebView webview;
    private LinearLayout ll_other;
    private ImageView iv_button;
    private String[] datas;

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        sTag = (TagFlowLayout) findViewById(R.id.show_list);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        iv_button = (ImageView) findViewById(R.id.iv_button);
        iv_button.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.wv_view);
        // JavaScript is on, while file access, saved form data and zoom are off for every page
        // this WebView loads.
        WebSettings webSettings = webview.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        name = intent.getStringExtra("USER_NICKNAME");
        url = intent.getStringExtra("V_URL");
        tags = intent.getStringExtra("V_TAG");

        tv_nick.setText(name);
        tv_title.setVisibility(View.GONE);

        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)){
            webview.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
            // From API 21 on, compatibility mode lets an https page load some http resources
            // instead of blocking all mixed content.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webview.loadUrl(url);
            webview.setWebViewClient(new MyWebViewClient());
        }

        if (!TextUtils.isEmpty(tags)){
             // For example, "a,b,c" gives three tags. An empty or null extra skips this block, so
             // datas stays null and no adapter is set.
             datas = tags.split(",");

            // The test counts tags, not rendered lines. With seven tags the button shows even if
            // they would fit in two lines.
            if(datas.length>6) {
                iv_button.setVisibility(View.VISIBLE);
            }  else {
                iv_button.setVisibility(View.GONE);
            }

            sTag.setAdapter(new MyAdapter(datas));
            // The first display uses a line limit of 2, and the expand button later passes -1.
            sTag.showILines(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_button://多出来的全部显示
                // Guards the case where no tags were given and datas was never filled.
                if(datas!=null && datas.length>0){
                    sTag.setAdapter(new MyAdapter(datas));
                    sTag.showILines(-1);
                }
                break;
        }
    }

    //点击网页继续加载
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class MyAdapter extends TagAdapter<String> {

        public MyAdapter(String[] datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Passing the parent with attachToRoot false lets the item's layout params come from
            // the FlowLayout while the TagFlowLayout still adds the view itself.
            TextView tv3 = (TextView) LayoutInflater.from(OthersDetailActivity.this).inflate(R.layout.item_detail_flag, parent, false);
            tv3.setText(s);

            return tv3;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_detail;
    }
}

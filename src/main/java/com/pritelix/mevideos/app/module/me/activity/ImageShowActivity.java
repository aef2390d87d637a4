/*
 * Shows one image at full screen width from the "V_IMAGE" extra and lets the user ask for it to be
 * deleted. Deleting removes nothing here: it adds "V_IMAGE_DEL" to the launching intent and
 * returns that intent with result code 1000. The caller therefore gets the original URL back
 * alongside the flag and has to carry out the removal itself.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.ft.core.module.BaseActivity;

/**
 * 查看图片页面
 */

public class ImageShowActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_back;
    private ImageView iv_image;
    private TextView tv_title;
    private TextView tv_edit;


    private String url;
    private Intent intent;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);

        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Kept in a field so the delete click can return this same intent, with its original
        // extras, as the result.
        intent = getIntent();
        tv_title.setText("查看图片");
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setOnClickListener(this);
        tv_edit.setText("删除");
        url = intent.getStringExtra("V_IMAGE");
        GlideUtils.showVideoImageView(this, url, iv_image);
        // The view takes the full screen width with wrapped height, and the maximum bounds reuse
        // that same width for both dimensions.
        int windowWidth = DenistyUtils.getWindowWidth(this);
        ViewGroup.LayoutParams params = iv_image.getLayoutParams();
        params.width = windowWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_image.setLayoutParams(params);
        iv_image.setMaxWidth(windowWidth);
        iv_image.setMaxHeight(windowWidth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit:
                // 删除
                intent.putExtra("V_IMAGE_DEL", true);
                setResult(1000, intent);
                finish();
                break;
            default:
                break;
        }
    }
}

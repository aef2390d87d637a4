/*
 * Supplies the banner pages. createView inflates one page and keeps its image and title views in
 * fields. onBind then loads the banner's cover URL into that image through Glide and sets the
 * title. onBind relies on createView having run first on the same holder.
 */
package com.pritelix.mevideos.app.module.Video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.utils.GlideRoundTransform;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class MzBannerHolder implements MZViewHolder<ResponseHomeBanner.BannersBean> {
    private ImageView mImageView;
    private TextView txtTitle;
    private final Activity activity;

    public MzBannerHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.holder_main_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.imgs);
        txtTitle = view.findViewById(R.id.txtTitle);
        return view;
    }

    @Override
    public void onBind(Context context, int position, ResponseHomeBanner.BannersBean data) {
        // Shows a placeholder while loading and a separate image if loading fails, with high
        // priority and disk caching of the resource.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.abc_banner_bg)
                .error(R.mipmap.abc_banner_blackview)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Using the application context ties the request to the application's lifecycle instead of
        // the activity's. The image is sized to 660 by 260 and then passed through the custom
        // transform.
        GlideApp.with(activity.getApplicationContext())
                .load(data.getCoverUrl())
                .override(660, 260)
                .apply(options)
                .transform(new GlideRoundTransform(activity, 7))
                .into(mImageView);
        txtTitle.setText(data.getTitle());

    }
}

/*
 * Shows one related-video card per `PlayVideoOtherItem` in a multitype `RecyclerView` list.
 * `onCreateViewHolder` inflates the card layout and wraps it in an `ItemHolder`, whose views
 * `ButterKnife` binds in its constructor. `onBindViewHolder` then copies the item's cover, like
 * count and title into those views. It also attaches a fresh click handler that carries the item's
 * video id. The activity passed to the constructor is the only shared state and serves as the
 * image-loading context.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.utils.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlayVideoOtherBinder extends ItemViewBinder<PlayVideoOtherItem, PlayVideoOtherBinder.ItemHolder> {

    /**
     * Context handed to `GlideUtils` for every cover load; it is fixed for the binder's lifetime.
     */
    private final Activity activity;

    public PlayVideoOtherBinder(Activity activity) {

        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot lets `RecyclerView` add the row itself while still
        // applying the parent's layout params.
        View root = inflater.inflate(R.layout.item_playvideo_other, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final PlayVideoOtherItem item) {
        GlideUtils.showImageViews(activity, item.getCoverUrl(), holder.imgs);
        // The int is turned into a String first, because `setText(int)` would treat the number as
        // a string resource id.
        holder.txtLikes.setText(String.valueOf(item.getLikeAmount()));
        holder.txtName.setText(item.getTitle());
        // A new listener is built on every bind, so a recycled holder always opens the video of
        // the item it now shows, never a previous one.
        holder.imgs.setOnClickListener(new ImgContentPlayVideoOnclickListener(item.getVideoId()));
    }

    /**
     * Fields stay package-private because the paired `ViewBinder` assigns them directly.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imgs;
        TextView txtLikes;
        FrameLayout content;
        TextView txtName;
        RelativeLayout rlCenter;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

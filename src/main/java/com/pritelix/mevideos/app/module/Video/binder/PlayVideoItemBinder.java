/*
 * Renders a PlayVideoItem as a video row using the item_searchvideo_list layout. onBindViewHolder
 * hides the txtViewsss view and shows the title parsed as HTML and the nickname. It loads the
 * cover through GlideApp, lets CateNameUtils fill the category label and shows the like count
 * formatted by DataUtils. A tap on the cover goes to an ImgContentPlayVideoOnclickListener built
 * with the item's video id. setInterface stores an ItemClick callback.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.MyTagHandler;

import me.drakeet.multitype.ItemViewBinder;

public class PlayVideoItemBinder extends ItemViewBinder<PlayVideoItem, PlayVideoItemBinder.ItemHolder> {

    private final Activity activity;
    private ItemClick itemClick;

    public PlayVideoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_searchvideo_list, parent, false);
        return new ItemHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull PlayVideoItem item) {
        getPosition(holder);
        holder.txtViewsss.setVisibility(View.GONE);
        holder.txtTitle.setText(item.getTitle());
        holder.txtUserName.setText(item.getNickname());
        // Parses the title as HTML so markup in it shows as styled text, with MyTagHandler
        // handling extra tags. The result replaces the plain title set two lines above.
        holder.txtTitle.setText(Html.fromHtml(item.getTitle(), null, new MyTagHandler(holder.txtTitle.getContext())));
        // The default_video placeholder shows until the cover loads, so a recycled row does not
        // flash the previous cover.
        GlideApp
                .with(holder.imgCover.getContext())
                .load(item.getCoverUrl())
                .placeholder(R.mipmap.default_video)
                .into(holder.imgCover);
        // Both the newer and the older category name are passed, and CateNameUtils picks what the
        // label shows.
        CateNameUtils.checkCateName(holder.txtLabel.getContext(), holder.txtLabel, item.getNewCateName(), item.getCateName());
        holder.txtThumpCount.setText(DataUtils.intChange2Str(Integer.valueOf(item.getLikeAmount())));
        // A new listener is created on every bind with this item's video id, so a recycled row
        // opens the video it now shows.
        holder.imgCover.setOnClickListener(new ImgContentPlayVideoOnclickListener(item.getVideoId()));
    }

    public void setInterface(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
    /**
     * Static, so the holder keeps no reference to the binder. Its views come from the generated
     * PlayVideoItemBinder$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView txtViewsss;

        TextView txtTitle;

        TextView txtUserName;

        TextView txtThumpCount;

        TextView txtLabel;

        ImageView imgCover;
        RelativeLayout rlTopssss;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Callback that receives a video id, stored through setInterface.
     */
    public interface ItemClick {
        void clcik(String videoId);
    }
}

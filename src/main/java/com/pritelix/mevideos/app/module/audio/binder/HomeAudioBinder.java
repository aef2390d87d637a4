/*
 * Binds feed entries of ResponseFind.ResultBean.VideoDetailVOListBean to audio rows in a multitype
 * list. onCreateViewHolder inflates the item_home_audio_list layout. onBindViewHolder fills the
 * title, nickname and category tag, loads the cover and head images through GlideUtils with the
 * stored Activity, and makes the row open AudioPlayActivity for that entry.
 */
package com.pritelix.mevideos.app.module.audio.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class HomeAudioBinder extends ItemViewBinder<ResponseFind.ResultBean.VideoDetailVOListBean, HomeAudioBinder.ItemHolder> {

    /**
     * Activity passed as the context to GlideUtils for both image loads in every bind.
     */
    private final Activity activity;
    private int type;

    public HomeAudioBinder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_audio_list, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull ResponseFind.ResultBean.VideoDetailVOListBean item) {
        // line1 is forced visible on each bind, whatever its state in the layout or in a recycled
        // holder.
        holder.line1.setVisibility(View.VISIBLE);
        holder.txtName.setText(item.getPartName());
        holder.txtLabel.setText(item.getNickname());
        // The category name is shown with a leading #, e.g. a category named Yoga shows as #Yoga.
        holder.txtType.setText("#" + item.getNewCateName());
        Integer.parseInt(new DecimalFormat("0").format(item.getDuration()));
        GlideUtils.showImageViewsAudio(activity, item.getCoverUrl(), holder.imgs);
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the item from this bind call, so each row opens the player with
                // its own course id as a string, part URL, part video id, chapter, part and buy
                // status.
                AudioPlayActivity.start(v.getContext(), String.valueOf(item.getCourseId()), item.getPartUrl(), item.getPartVideoId(), item.getChapter(), item.getPart(), item.getBuyStatus());
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView viewsss;
        ImageView imgs;
        AppCompatImageView txtLikes;
        FrameLayout content;
        TextView txtName;
        CircleImageView imgUserHead;
        TextView txtLabel;
        TextView txtType;
        RelativeLayout rlTopssss;
        RelativeLayout rlBottom;
        LinearLayout llFocusTop;
        TextView txtTime;
        TextView txtuserName;
        ImageView imgUserHeads;
        View line1;
        View line3;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

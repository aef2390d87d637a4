/*
 * Renders one row with a cover image for VideoDetailVOListBean items, in one of four styles fixed
 * by the type given at construction. Type 1 is a video row: it shows title, video category and
 * duration, and a tap plays the video. Types 2, 3 and 4 are article rows that differ in which
 * divider shows. Type 3 also shows an author bar with time and avatar. Any other type sets no text
 * but still opens the article on tap. Because type never changes after construction, every holder
 * of one binder goes through the same branch, so the fields a branch leaves alone keep their
 * layout defaults.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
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
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.player.libs.utils.Formatter;
import com.socks.library.KLog;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class FincArticlesBinder extends ItemViewBinder<ResponseFind.ResultBean.VideoDetailVOListBean, FincArticlesBinder.ItemHolder> {

    /**
     * Used to load images through GlideUtils and to start the video or article screen.
     */
    private final Activity activity;
    /**
     * Only 1 to 4 fill the row; no setter exists, so the style is fixed per binder instance.
     */
    private int type;

    public FincArticlesBinder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_find_education_list,parent,false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final ResponseFind.ResultBean.VideoDetailVOListBean item) {
        // Type 1 leaves line1, line3 and llFocusTop at their layout visibility and shows txtLikes.
        // The other branches leave txtLikes as inflated.
        if (type == 1) {
            holder.txtName.setText(item.getTitle());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getNewCateName());
            holder.txtLikes.setVisibility(View.VISIBLE);
            // DecimalFormat("0") rounds to a whole number (HALF_EVEN by default) and drops the
            // grouping, and the string is then parsed back. For example, 125.6 becomes "126",
            // which becomes 126. A value beyond int range would make parseInt throw.
            int duration = Integer.parseInt(new DecimalFormat("0").format(item.getDuration()));
            holder.txtLikes.setText(Formatter.formatTimes(duration));
            // Type 1 loads the cover with showImageViews; the article types use
            // showArticleImageViews.
            GlideUtils.showImageViews(activity, item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        }else if (type == 2){
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showArticleImageViews(activity, item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        }else if (type == 3){
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
            // Only type 3 shows the author bar. It hides the small avatar and label, puts the
            // nickname in txtuserName and loads the avatar into imgUserHeads.
            holder.llFocusTop.setVisibility(View.VISIBLE);
            holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate()));
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setVisibility(View.GONE);
            holder.imgUserHead.setVisibility(View.GONE);
            holder.txtuserName.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showArticleImageViews(activity, item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHeads);
            // Tapping the author bar hands the item's user id and user type to
            // UserPhotoOnclickListener.
            holder.llFocusTop.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(),item.getUserType()));
        }else if (type == 4){
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.GONE);
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showArticleImageViews(activity, item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        }
        // Decided by type when tapped: 1 starts PlayVideoActivity with the video id. Every other
        // value, including unknown ones, opens ArticleDetailActivity with the article id as a
        // string.
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PlayVideoActivity.start(activity,item.getVideoId());
                } else {
                    KLog.e("errors code type == 2");
                    ArticleDetailActivity.start(activity, item.getArticleId()+"");
                }
            }
        });
    }


    /**
     * FincArticlesBinder$ItemHolder$$ViewBinder fills these fields during ButterKnife.bind.
     * viewsss and content are never read by FincArticlesBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView viewsss;
        ImageView imgs;
        TextView txtLikes;
        FrameLayout content;
        TextView txtName;
        CircleImageView imgUserHead;
        TextView txtLabel;
        TextView txtType;
        RelativeLayout rlTopssss;
        LinearLayout llFocusTop;
        TextView txtTime;
        TextView txtuserName;
        ImageView imgUserHeads;
        View line1;
        View line3;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

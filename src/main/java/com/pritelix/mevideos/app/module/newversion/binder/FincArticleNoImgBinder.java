/*
 * Renders one article row without a cover image, for the VideoDetailVOListBean items of a
 * MultiType list. The type field picks the header style. When type is 2, the row shows an author
 * bar with name, short time and avatar, and hides the small avatar and label. When type is 3,
 * line1 is shown and line3 hidden. Any other value does the opposite. Every type then fills the
 * title, nickname and "#category" text. Every type also wires a tap on rlTopssss to open
 * ArticleDetailActivity for the item's article id.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

public class FincArticleNoImgBinder extends ItemViewBinder<ResponseFind.ResultBean.VideoDetailVOListBean, FincArticleNoImgBinder.ItemHolder> {
    /**
     * Serves as the Glide context for avatars and as the context that starts the detail screen.
     */
    private Activity activity;

    /**
     * Defaults to 1, which takes the else branch: line3 shown and line1 hidden.
     */
    private int type = 1;

    public FincArticleNoImgBinder(Activity activity) {
        this.activity = activity;
    }

    public FincArticleNoImgBinder(Activity activity,int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Takes effect on the next bind only; rows already on screen keep their look until they are
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(com.pritelix.mevideos.app.R.layout.item_find_education_noimg,parent,false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final ResponseFind.ResultBean.VideoDetailVOListBean item) {
        // Holders are recycled across items. These three resets undo what a type 2 bind may have
        // changed. For type 2, line1 and line3 are not touched, so they keep their previous
        // visibility.
        holder.llFocusTop.setVisibility(View.GONE);
        holder.imgUserHead.setVisibility(View.VISIBLE);
        holder.txtLabel.setVisibility(View.VISIBLE);
        if (type == 2) {
            holder.llFocusTop.setVisibility(View.VISIBLE);
            holder.txtuserName.setText(item.getNickname());
            holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate()));
            holder.llFocusTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the user id as a string plus the user type to LoginManager, using the
                    // tapped view's context.
                    LoginManager.newInstance().startOtherActivity(v.getContext(),String.valueOf(item.getUserId()),item.getUserType());
                }
            });
            holder.imgUserHead.setVisibility(View.GONE);
            holder.txtLabel.setVisibility(View.GONE);
            // Only type 2 fills imgUserHeads, the avatar inside the author bar.
            GlideUtils.showImageView(activity,item.getHeadUrl(),holder.imgUserHeads);
        }else if (type == 3) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.GONE);
        }else {
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
        }
        // Runs for every type, even type 2, where imgUserHead has just been hidden.
        GlideUtils.showImageView(activity,item.getHeadUrl(),holder.imgUserHead);
        holder.txtName.setText(item.getArticleName());
        holder.txtLabel.setText(item.getNickname());
        // For example, a category name "Math" is shown as "#Math".
        holder.txtType.setText("#" + item.getArticleCateName());
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("errors code type == 2");
                // item is final, so each listener keeps the article id of the row it was bound
                // for. That listener replaces the one from the holder's previous item.
                ArticleDetailActivity.start(activity, String.valueOf(item.getArticleId()));
            }
        });

    }


    /**
     * The fields are filled by FincArticleNoImgBinder$ItemHolder$$ViewBinder when ButterKnife.bind
     * runs in the constructor. They stay null until then.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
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

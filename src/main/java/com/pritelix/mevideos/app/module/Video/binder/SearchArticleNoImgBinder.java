/*
 * Shows an article search result without a cover image in a RecyclerView row. onBindViewHolder
 * first applies the part that depends on the type given to the constructor. It then fills the head
 * image, nickname, article name and category for every type, and finally sets a row click that
 * opens the article. Type 2 also shows an author header that opens the author's page through
 * LoginManager.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

public class SearchArticleNoImgBinder extends ItemViewBinder<SearchAllBean, SearchArticleNoImgBinder.ItemHolder> {
    /**
     * The initializer is always replaced, since the only constructor assigns it.
     */
    private int type = 1;

    public SearchArticleNoImgBinder(int type) {
        this.type = type;
    }

    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_find_education_noimg, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull SearchAllBean item) {
        // Type 2 shows the llFocusTop header and hides imgUserHead and txtLabel, though the shared
        // lines below still load and set those hidden views. It never changes line1 or line3, so
        // they keep the layout's values.
        if (type == 2) {
            holder.llFocusTop.setVisibility(View.VISIBLE);
            holder.txtuserName.setText(item.getNickname());
            holder.txtName.setText(item.getArticleName());
            holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate())); //后去创建时间
            holder.llFocusTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userId and userType are read from the item captured at bind time, and the id
                    // is handed over as a string via String.valueOf.
                    LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(item.getUserId()), item.getUserType());
                }
            });
            holder.imgUserHead.setVisibility(View.GONE);
            holder.txtLabel.setVisibility(View.GONE);

            GlideUtils.showImageViewsTestHead(holder.imgUserHeads.getContext(), item.getHeadUrl(), holder.imgUserHeads);
        } else if (type == 3) {
            // Type 3 shows line1 and hides line3. Any type other than 2 or 3 does the reverse;
            // e.g. type 1 shows line3.
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.GONE);

        } else {
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
        }
        // Runs for every type, so in type 2 txtName is set twice to the same article name.
        GlideUtils.showImageViewsTestHead(holder.imgUserHead.getContext(), item.getHeadUrl(), holder.imgUserHead);
        holder.txtLabel.setText(item.getNickname());
        holder.txtName.setText(item.getArticleName());
        holder.txtType.setText("#" + item.getArticleCateName());

        // Every type opens the article, with articleId turned into a string by String.valueOf.
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("errors code type == 2");
                ArticleDetailActivity.start(v.getContext(), String.valueOf(item.getArticleId()));
            }
        });
    }

    /**
     * SearchArticleNoImgBinder$ItemHolder$$ViewBinder fills these fields during ButterKnife.bind,
     * so they stay non-private and their types must match the layout's views.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.imgUserHead)
        CircleImageView imgUserHead;
        @Bind(R.id.txtLabel)
        TextView txtLabel;
        @Bind(R.id.txtType)
        TextView txtType;
        @Bind(R.id.rlTopssss)
        RelativeLayout rlTopssss;
        @Bind(R.id.llFocusTop)
        LinearLayout llFocusTop;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtuserName)
        TextView txtuserName;
        @Bind(R.id.imgUserHeads)
        ImageView imgUserHeads;
        @Bind(R.id.line1)
        View line1;
        @Bind(R.id.line3)
        View line3;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

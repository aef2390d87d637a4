/*
 * Shows one search result in a RecyclerView row whose look depends on an integer type fixed when
 * the binder is built. onCreateViewHolder inflates the row, and ItemHolder picks up its views
 * through ButterKnife. onBindViewHolder fills them from a SearchAllBean in one of four branches,
 * then sets a row click that plays a video for type 1 and opens an article for any other type.
 * Images load through GlideUtils, and the type 1 branch passes the stored Activity to it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.player.libs.utils.Formatter;
import com.socks.library.KLog;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class SearchArticleBinder extends ItemViewBinder<SearchAllBean, SearchArticleBinder.ItemHolder> {
    /**
     * Chosen once in a constructor and read on every bind and every click. Values other than 1 to
     * 4 fill no views but still get the article click.
     */
    private int type;
    /**
     * Set only by the two-argument constructor and read only in the type 1 branch; the other
     * constructors leave it null.
     */
    private Activity activity;

    /**
     * Leaves type at 0, so rows bound by this instance skip all four branches.
     */
    public SearchArticleBinder() {
    }

    public SearchArticleBinder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    public SearchArticleBinder(int type) {
        this.type = type;

    }

    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        View root = inflater.inflate(R.layout.item_find_education_list, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull SearchAllBean item) {
        if (type == 1) {
            holder.txtName.setText(item.getTitle());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getNewCateName());
            holder.txtLikes.setVisibility(View.VISIBLE);
            // DecimalFormat("0") prints the duration with no decimals and no grouping, so parseInt
            // can read it. A fractional duration is rounded half-even, e.g. 90.5 gives 90 and 91.5
            // gives 92.
            DecimalFormat df = new DecimalFormat("0");
            int vtime = Integer.parseInt(df.format(item.getDuration()));
            holder.txtLikes.setText(Formatter.formatTimes(vtime));
            GlideUtils.showImageViews(activity, item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        } else if (type == 2) {
            // Types 2 to 4 switch between line1 and line3. Type 1 never touches them, so they keep
            // what the layout sets.
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showImageViewsTest(holder.imgs.getContext(), item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageViewsTestHead(holder.imgUserHead.getContext(), item.getHeadUrl(), holder.imgUserHead);

        } else if (type == 3) {
            // Type 3 moves the author into the llFocusTop header, with time, name and head image,
            // and hides txtLabel and imgUserHead. Tapping the header goes to
            // UserPhotoOnclickListener with the author's id and user type.
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.VISIBLE);
            holder.llFocusTop.setVisibility(View.VISIBLE);
            holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate()));
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setVisibility(View.GONE);
            holder.imgUserHead.setVisibility(View.GONE);
            holder.txtuserName.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showImageViewsTest(holder.imgs.getContext(), item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageViewsTestHead(holder.imgUserHeads.getContext(), item.getHeadUrl(), holder.imgUserHeads);
            holder.llFocusTop.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(), item.getUserType()));

        } else if (type == 4) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.GONE);
            holder.txtName.setText(item.getArticleName());
            holder.txtLabel.setText(item.getNickname());
            holder.txtType.setText("#" + item.getArticleCateName());
            GlideUtils.showImageViewsTest(holder.imgs.getContext(), item.getCoverUrl(), holder.imgs);
            GlideUtils.showImageViewsTestHead(holder.imgUserHeads.getContext(), item.getHeadUrl(), holder.imgUserHead);
        }

        // Type 1 opens the video by its videoId. Every other type, including 0, opens the article,
        // turning articleId into a string by concatenation.
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    PlayVideoActivity.start(v.getContext(), item.getVideoId());
                } else {
                    KLog.e("errors code type == 2");
                    ArticleDetailActivity.start(v.getContext(), "" + item.getArticleId());
                }

            }
        });

    }

    /**
     * SearchArticleBinder$ItemHolder$$ViewBinder fills these fields when the constructor calls
     * ButterKnife.bind, so they must stay non-private and their types must match the layout's
     * views.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewsss)
        TextView viewsss;
        @Bind(R.id.imgs)
        ImageView imgs;
        @Bind(R.id.txtLikes)
        TextView txtLikes;
        @Bind(R.id.content)
        FrameLayout content;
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

/*
 * Renders a single CommentsBean as the header row of a comment thread, using the
 * item_coments_tweeheader layout. onBindViewHolder sets the like icon, avatar, nickname, like
 * count, short time and plain content. A tap on the like area goes through a CustomeClickListener.
 * Its isShouldClick hook passes the comment and its current position to
 * UserNameInteface.comentsThumpCount. The constructor sets no listener, so taps reach nothing
 * until setUserHeadListener has been called.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

@SuppressWarnings("ALL")
public class PlayVideoComentsTweeTopBinder extends ItemViewBinder<CommentsBean, PlayVideoComentsTweeTopBinder.ItemHolder> {

    private final Activity activity;
    /**
     * Null until setUserHeadListener is called. The click handlers check it before use.
     */
    private UserNameInteface userNameInteface;


    public PlayVideoComentsTweeTopBinder(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coments_tweeheader, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull final CommentsBean item) {
        // Both branches set the icon, so a recycled holder never keeps the previous comment's like
        // state.
        if (item.isLike()) {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
        } else {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcount);
        }

        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cvImg);
        holder.tvName.setText(item.getNickname());
        getPosition(holder);
        holder.txtPlayCount.setText(String.valueOf(item.getLikeCount()));
        holder.txtTimes.setText(TimeUtils.getShortTime(item.getCreateDate()));

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userNameInteface != null) {
                }
            }
        });

        // The action goes in isShouldClick, which CustomeClickListener calls, rather than in
        // onClick. The position is read at tap time so it matches the row's place then.
        holder.llThumpCount.setOnClickListener(new CustomeClickListener(activity) {
            @Override
            protected void isShouldClick() {
                if (userNameInteface != null) {
                    userNameInteface.comentsThumpCount(item, getPosition(holder));
                }
            }
        });
        // Content is shown as is, without the reply prefix that the top-comment binder adds.
        holder.txtContent.setText(item.getContent());
    }

    /**
     * Views are bound by the generated PlayVideoComentsTweeTopBinder$ItemHolder$$ViewBinder when
     * the constructor calls ButterKnife.bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        CircleImageView cvImg;

        TextView tvName;

        TextView txtTimes;

        TextView txtContent;

        TextView txtPlayCount;

        LinearLayout llThumpCount;
        ImageView imglike;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setUserHeadListener(UserNameInteface userNameInteface) {
        this.userNameInteface = userNameInteface;
    }

    /**
     * Callback for a tap on the like area. It receives the tapped comment and its adapter position
     * at tap time.
     */
    public interface UserNameInteface {
        void comentsThumpCount(CommentsBean commentsBean, int position);
    }

    //进入播放界面
    private void goPlay(Context context, HomeVideoItem homeVideoItem) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_home_video", homeVideoItem);
        context.startActivity(intent);
    }
}

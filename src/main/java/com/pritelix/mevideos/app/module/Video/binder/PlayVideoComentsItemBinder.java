/*
 * Renders one reply inside a comment thread, using the same item_coments layout as top-level
 * comments. The nested-reply block is always hidden and the divider uses fire_line2. When the
 * reply is addressed to someone, the content is prefixed with their nickname. Taps on the name,
 * like area, content and delete button are passed to the UserNameInteface set by
 * setUserHeadListener, each behind a null check. The author badge and delete visibility follow the
 * same publisher-id and logged-in-user rules as the top-level binder.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.utils.FTTextUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds CommentsBean.CommentsBeans entries, the reply type found inside
 * CommentsBean.getComments().
 */
public class PlayVideoComentsItemBinder extends ItemViewBinder<CommentsBean.CommentsBeans, PlayVideoComentsItemBinder.ItemHolder> {

    class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView cvImg;
        TextView tvName;
        TextView txtTimes;
        TextView txtContent;
        TextView txtPlayCount;
        LinearLayout llThumpCount;
        ImageView imglike;
        LinearLayout llCommentsTwee;
        TextView txtHotComments;
        TextView txtDelete;
        TextView txtAuthor;
        View viewLine;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The activity is the context for Glide and for the like area's CustomeClickListener.
     */
    private final Activity activity;

    public PlayVideoComentsItemBinder(Activity activity) {
        this.activity = activity;
    }

    public void addFirstItem(CommentsBean tpl) {
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // This is the same layout as top-level comments. Views that replies do not use are hidden
        // in onBindViewHolder rather than left out of the layout.
        View view = inflater.inflate(R.layout.item_coments, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, final CommentsBean.CommentsBeans item) {

        // Both icon branches are set on every bind, so a recycled row never keeps the like state
        // of a previous reply.
        if (item.isLike()) {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
        } else {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcount);
        }

        holder.viewLine.setBackgroundColor(holder.viewLine.getResources().getColor(R.color.fire_line2));
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cvImg);
        holder.tvName.setText(item.getNickname());

        int position = getPosition(holder);

        holder.txtPlayCount.setText(String.valueOf(item.getLikeCount()));
        holder.txtTimes.setText(TimeUtils.getShortTime(item.getCreateDate()));


        // Tapping the name passes only the reply to commandUser, with no position, unlike the
        // top-level binder.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userNameInteface != null) {
                    userNameInteface.commandUser(item);
                }

            }
        });

        // Replies are not nested here, so the inline reply container from the shared layout is
        // always hidden.
        holder.llCommentsTwee.setVisibility(View.GONE);


        holder.llThumpCount.setOnClickListener(new CustomeClickListener(activity) {
            @Override
            protected void isShouldClick() {
                if (userNameInteface != null) {
                    userNameInteface.comentsThumpCount(item, getPosition(holder));
                }
            }
        });


        // When toNickname is non-null and its string form is not empty, the text is built with an
        // empty header so that only the addressed nickname is prefixed. Otherwise the plain
        // content is shown.
        if (item.getToNickname() != null && !TextUtils.isEmpty(String.valueOf(item.getToNickname()))) {
            holder.txtContent.setText(FTTextUtils.getAllText("", item.getToNickname(), item.getContent()));
        } else {
            holder.txtContent.setText(item.getContent());
        }


        holder.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userNameInteface != null) {
                    userNameInteface.contentClick(item, getPosition(holder));
                }
            }
        });

        // The handler is set on every bind, but the button only shows when isDelete matches the
        // logged-in user further down.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userNameInteface != null) {
                    userNameInteface.deleteClick(item, getPosition(holder));
                }
            }
        });

        boolean b = isPublishUser(item.getUserId());
        boolean b1 = isDelete(item.getUserId());
        if (b) {
            holder.txtAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.txtAuthor.setVisibility(View.GONE);
        }

        if (b1) {
            holder.txtDelete.setVisibility(View.VISIBLE);
        } else {
            holder.txtDelete.setVisibility(View.GONE);
        }
    }

    private int publishVideoUserId;

    public boolean isPublishUser(int userId) {
        boolean isPublish = false;
        // The publisher id must be positive to match. Before setPublishVideoUserId is called, its
        // default of 0 gives false for every user.
        if (publishVideoUserId > 0 && publishVideoUserId == userId) {
            isPublish = true;
        }
        return isPublish;
    }

    /**
     * This compares the logged-in id string with the decimal form of userId; for example, "17" and
     * 17 give true. getUserId must return a non-null value, because equals is called on it.
     */
    public boolean isDelete(int userId) {

        String userId1 = LoginManager.newInstance().getUserId();

        return userId1.equals(String.valueOf(userId));

    }

    public void setPublishVideoUserId(int userId) {
        this.publishVideoUserId = userId;
    }

    /**
     * Stays null until setUserHeadListener is called. Each click handler in onBindViewHolder
     * checks for null before calling it.
     */
    private UserNameInteface userNameInteface;

    public void setUserHeadListener(UserNameInteface userNameInteface1) {
        this.userNameInteface = userNameInteface1;
    }

    /**
     * Callbacks for reply rows. The position arguments come from getPosition(holder) at click
     * time.
     */
    public interface UserNameInteface {
        void commandUser(CommentsBean.CommentsBeans commentsBeans);

        void comentsThumpCount(CommentsBean.CommentsBeans commentsBeans, int position);

        void contentClick(CommentsBean.CommentsBeans commentsBeans, int position);

        void deleteClick(CommentsBean.CommentsBeans commentsBeans, int position);
    }


    /**
     * Opens PlayVideoActivity with videoItem passed as the "put_home_video" extra, through the
     * given context.
     */
    private void goPlay(Context context, HomeVideoItem videoItem) {

        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_home_video", videoItem);
        context.startActivity(intent);

    }

}

/*
 * Renders one top-level comment (a ResponseVideoComments.TopBean) as a row in a multitype
 * RecyclerView list. onCreateViewHolder inflates item_coments, and the ItemHolder constructor
 * binds its views through ButterKnife. onBindViewHolder then fills in the like icon, avatar, name,
 * like count, short time and content text. It also shows the author badge and the delete button by
 * comparing the comment's user id with publishVideoUserId and with the logged-in user id. A tap on
 * delete sends the comment, converted to a CommentsBean, and its current position to the
 * UserNameInteface. Call setPublishVideoUserId before rows bind, or the author badge stays hidden.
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
import com.pritelix.mevideos.app.http.ResponseVideoComments;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

@SuppressWarnings("ALL")
public class PlayVideoComentsTopItemBinder extends ItemViewBinder<ResponseVideoComments.TopBean, PlayVideoComentsTopItemBinder.ItemHolder> {

    private final Activity activity;
    private PlayVideoBaseComentsItemBinder.UserNameInteface userNameInteface;
    /**
     * Id of the user who published the video. It is 0 until setPublishVideoUserId runs, and
     * isPublishUser treats any value of 0 or below as unknown.
     */
    private int publishVideoUserId;

    public PlayVideoComentsTopItemBinder(Activity activity, PlayVideoBaseComentsItemBinder.UserNameInteface userNameInteface) {
        this.activity = activity;
        this.userNameInteface = userNameInteface;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coments, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull final ResponseVideoComments.TopBean item) {
        // Recycled holders keep their last image, so both branches set the icon explicitly.
        if (item.getLike()) {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
        } else {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcount);
        }
        // The hot-comments label is always hidden in this row type.
        holder.txtHotComments.setVisibility(View.GONE);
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

        holder.llThumpCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userNameInteface != null) {
                }

            }
        });
        // A reply gets a prefix before its text. For example, toNickname "Ann" and content "hi"
        // give "回复 @Ann:  hi". The null check comes first because String.valueOf(null) would give
        // the text "null" rather than an empty string.
        if (item.getToNickname() != null && !TextUtils.isEmpty(String.valueOf(item.getToNickname()))) {
            String content = "回复" + " @" + item.getToNickname() + ":" + "  " + item.getContent();
            holder.txtContent.setText(content);
        } else {
            holder.txtContent.setText(item.getContent());
        }
        // Example: with publishVideoUserId 42 and a comment by user 42, the author badge shows.
        // Delete also shows for that comment if the logged-in user id is "42".
        boolean isshowPublishUser = isPublishUser(item.getUserId());
        boolean isshowDelete = isDelete(item.getUserId());
        if (isshowPublishUser) {
            holder.txtAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.txtAuthor.setVisibility(View.GONE);
        }
        if (isshowDelete) {
            holder.txtDelete.setVisibility(View.VISIBLE);
        } else {
            holder.txtDelete.setVisibility(View.GONE);
        }
        // The position is read with getPosition(holder) when the click happens, not when the row
        // binds, so it reflects the row's place at tap time.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userNameInteface.deleteHomeComments(item.toCommensBean(), getPosition(holder));
            }
        });
    }

    /**
     * Its fields are filled by the generated PlayVideoComentsTopItemBinder$ItemHolder$$ViewBinder
     * when the constructor calls ButterKnife.bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        CircleImageView cvImg;

        TextView tvName;

        TextView txtTimes;

        TextView txtContent;

        TextView txtPlayCount, txtDelete;

        LinearLayout llThumpCount;

        TextView txtHotComments;
        ImageView imglike;
        TextView txtAuthor;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns true only when a publisher id has been set (above 0) and equals userId. While the
     * field is still 0, it returns false for every user.
     */
    public boolean isPublishUser(int userId) {
        if (publishVideoUserId > 0) {
            if (publishVideoUserId == userId) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares the logged-in user id, held as a String, with the decimal text of userId. For
     * example, "42" matches 42, but "042" does not.
     */
    public boolean isDelete(int userId) {
        if (LoginManager.newInstance().getUserId().equals(String.valueOf(userId))) {
            return true;
        } else {
            return false;
        }

    }

    public void setPublishVideoUserId(int publishVideoUserId) {
        this.publishVideoUserId = publishVideoUserId;
    }

    /**
     * Replaces the listener given to the constructor, so later clicks go to the new one.
     */
    public void setUserHeadListener(PlayVideoBaseComentsItemBinder.UserNameInteface userNameInteface) {
        this.userNameInteface = userNameInteface;
    }


    //进入播放界面
    private void goPlay(Context context, HomeVideoItem homeVideoItem) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_home_video", homeVideoItem);
        context.startActivity(intent);
    }

    public void addFirstItem(CommentsBean commentsBean) {

    }
}

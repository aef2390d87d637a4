/*
 * Renders a top-level comment in a RecyclerView list built with the multitype library. It shows
 * the avatar, name, time, like count and like icon, then the text, an author badge and a delete
 * button. Up to two inline replies are shown, plus a "view all replies" link when there are more
 * than two. Clicks are passed to the UserNameInteface set through setUserHeadListener.
 * setPublishVideoUserId decides which commenter gets the author badge. The delete button appears
 * only when the comment belongs to the logged-in user, according to LoginManager.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.utils.FTTextUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Maps CommentsBean items to ItemHolder rows. The multitype adapter calls onCreateViewHolder once
 * per recycled row and onBindViewHolder for each item shown.
 */
public class PlayVideoBaseComentsItemBinder extends ItemViewBinder<CommentsBean, PlayVideoBaseComentsItemBinder.ItemHolder> {

    /**
     * The view fields are filled by ButterKnife.bind in the constructor, through the matching
     * ItemHolder ViewBinder. Every field is non-null once construction has finished.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView cvImg;
        ImageView imglike;
        LinearLayout llThumpCount;
        TextView tvName;
        TextView txtTimes;
        TextView txtContent;
        TextView txtPlayCount;
        TextView txtCommentsName;
        TextView txtCometntCotnents;
        TextView txtReplyName;
        TextView txtReplyCotnents;
        TextView txtReplyCount;
        LinearLayout llTwee;
        LinearLayout llOnes;
        LinearLayout llCommentsTwee;
        TextView txtHotComments;
        TextView txtDelete;
        TextView txtAuthor;
        View viewLine;
        LinearLayout lltops;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * The activity is the context for Glide image loading and for the CustomeClickListener used on
     * the like area.
     */
    private final Activity activity;

    private int type = 0;

    public PlayVideoBaseComentsItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        String time = TimeUtils.getShortTime("2017-11-12 13:25:24");
        KLog.e("tags" + time);
        View view = inflater.inflate(R.layout.item_coments, parent, false);
        return new ItemHolder(view);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Rows are recycled, so each branch below sets both states of a view, such as the liked or
     * unliked icon and visible or gone. This keeps values from an earlier item from showing
     * through.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, final CommentsBean item) {

        if (item.isLike()) {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
        } else {
            holder.imglike.setImageResource(R.mipmap.abc_play_commens_thumpcount);
        }

        int type1 = this.type;

        // Top-level rows use the fire_line divider color. Reply rows in PlayVideoComentsItemBinder
        // use fire_line2.
        holder.viewLine.setBackgroundColor(holder.viewLine.getResources().getColor(R.color.fire_line));
        holder.txtHotComments.setVisibility(View.GONE);

        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cvImg);
        holder.tvName.setText(item.getNickname());

        // This position is captured once, at bind time. Only the llCommentsTwee and txtReplyCount
        // listeners use it. The other listeners call getPosition(holder) when clicked, so they get
        // the holder's position at that moment.
        final int position = getPosition(holder);

        holder.txtPlayCount.setText(String.valueOf(item.getLikeCount()));
        holder.txtTimes.setText(TimeUtils.getShortTime(item.getCreateDate()));


        // Tapping the inline reply block passes the item and the captured position to commandUser.
        // The second argument is a position, even though the interface parameter is named userId.
        holder.llCommentsTwee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userNameInteface != null) {
                    userNameInteface.commandUser(item, position);
                }

            }
        });


        // The like area forwards to comentsThumpCount through CustomeClickListener's isShouldClick
        // hook, and only when a listener has been set.
        holder.llThumpCount.setOnClickListener(new CustomeClickListener(activity) {
            @Override
            protected void isShouldClick() {
                if (userNameInteface != null) {
                    userNameInteface.comentsThumpCount(item, getPosition(holder));
                }
            }
        });


        holder.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameInteface.onComentClickListener(item, getPosition(holder));
            }
        });

        // b is true when the commenter is the video publisher, which shows the author badge. b1 is
        // true when the commenter is the logged-in user, which shows the delete button.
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


        // Delete taps send the item and the holder's current position to deleteHomeComments.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userNameInteface.deleteHomeComments(item, getPosition(holder));
            }
        });


        holder.txtContent.setText(item.getContent());

        int subCount = item.getSubCount();

        // Only two replies are shown inline, so the link appears when there are more than two. For
        // example, subCount 5 gives "查看全部5条回复" ("view all 5 replies"). A subCount of 0 to 2 hides
        // the link.
        if (subCount > 2) {
            KLog.e("tags： more coments");
            String coments = "查看全部" + subCount + "条回复";
            holder.txtReplyCount.setVisibility(View.VISIBLE);
            holder.txtReplyCount.setText(String.valueOf(coments));
        } else {
            holder.txtReplyCount.setVisibility(View.GONE);

        }


        // The "view all" link sends the same commandUser call as the inline reply block, with the
        // position captured at bind time.
        holder.txtReplyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userNameInteface != null) {
                    userNameInteface.commandUser(item, position);
                }

            }
        });


        // A null or empty reply list hides the whole block in the else branch. Otherwise the first
        // reply goes into txtCommentsName and the second into txtReplyName. Each is formatted by
        // FTTextUtils.getAllText with an author flag for that reply's user.
        if (item.getComments() != null && item.getComments().size() != 0) {
            holder.llCommentsTwee.setVisibility(View.VISIBLE);


            if (item.getComments().size() > 0) {
                holder.llOnes.setVisibility(View.VISIBLE);
                CommentsBean.CommentsBeans commentsBeans = item.getComments().get(0);
                holder.txtCommentsName.setText(FTTextUtils.getAllText(isPublishUser(commentsBeans.getUserId()),
                        commentsBeans.getNickname(), commentsBeans.getToNickname(),
                        commentsBeans.getContent()));

            } else {
                holder.llOnes.setVisibility(View.GONE);
            }


            if (item.getComments().size() > 1) {
                holder.llTwee.setVisibility(View.VISIBLE);
                CommentsBean.CommentsBeans commentsBeans1 = item.getComments().get(1);
                holder.txtReplyName.setText(FTTextUtils.getAllText(isPublishUser(commentsBeans1.getUserId()),
                        commentsBeans1.getNickname(), commentsBeans1.getToNickname(),
                        commentsBeans1.getContent()));
            } else {
                holder.llTwee.setVisibility(View.GONE);
            }
        } else {
            holder.llOnes.setVisibility(View.GONE);
            holder.llTwee.setVisibility(View.GONE);
            holder.llCommentsTwee.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 0 or below means no publisher is known, so isPublishUser returns false for every
     * user.
     */
    private int publishVideoUserId;

    /**
     * For example, with publishVideoUserId 42, userId 42 gives true and userId 7 gives false. The
     * > 0 check keeps a user id of 0 from matching before setPublishVideoUserId is called.
     */
    public boolean isPublishUser(int userId) {
        boolean isPublish = false;
        if (publishVideoUserId > 0 && publishVideoUserId == userId) {
            isPublish = true;
        }
        return isPublish;
    }

    /**
     * The logged-in id is a String and the comment's id is an int, so the int is turned into its
     * decimal string before comparing. For example, "17" matches 17. getUserId must not return
     * null, because equals is called on its result.
     */
    public boolean isDelete(int userId) {

        String userId1 = LoginManager.newInstance().getUserId();

        return userId1.equals(String.valueOf(userId));

    }

    public void setPublishVideoUserId(int userId) {
        this.publishVideoUserId = userId;
    }

    /**
     * Builds "header 回复 name: content", or "header: content" when name is empty, with the names
     * colored blue. A null header or name becomes "", and a null content prints as "null". For
     * example, header "Ann" and name "Bo" give start 3 and end 3 + 4 = 7 (the separator " 回复 " is
     * four characters). The blue spans are therefore 0–3 and 7–9.
     */
    private SpannableString getAllText(String headerName, String name, String content) {
        if (headerName == null) {
            headerName = "";
        }
        if (name == null) {
            name = "";
        }

        int start = headerName.length();
        int end = headerName.length() + " 回复 ".length();

        //一、显示一段文本，在一个TextView中，部分文字颜色不同
        //覆盖ForegroundColorSpan, 这是文本颜色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan redSpan_2 = new ForegroundColorSpan(Color.BLUE);

        SpannableString ss = null;
        if (TextUtils.isEmpty(name)) {

            ss = new SpannableString(headerName + ": " + content);
            ss.setSpan(redSpan, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {

            ss = new SpannableString(headerName + " 回复 " + name + ": " + content);
            ss.setSpan(redSpan, 0, headerName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(redSpan_2, end, end + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * Stays null until setUserHeadListener is called. The commandUser, like and reply-count
     * handlers check for null; the content and delete handlers call it directly.
     */
    private UserNameInteface userNameInteface;

    public void delete(int position) {

    }

    public void setUserHeadListener(UserNameInteface userNameInteface1) {
        this.userNameInteface = userNameInteface1;
    }

    /**
     * Callbacks for actions on a top-level comment row. Every int argument passed by this binder
     * is an adapter position, including the ones named userId.
     */
    public interface UserNameInteface {
        void commandUser(CommentsBean item, int userId);

        void comentsThumpCount(CommentsBean item, int userId);

        void deleteHomeComments(CommentsBean item, int position);

        void onComentClickListener(CommentsBean item, int position);
    }
}

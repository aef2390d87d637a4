/*
 * Binds one course from the find response into a card row for a MultiType RecyclerView list.
 * onCreateViewHolder inflates the card. onBindViewHolder fills the type flag, cover, avatar, name,
 * nickname, part count and price, then attaches a click that opens the course detail. The type
 * field is fixed when the binder is built; a value of 2 turns on the extra branch at the end of
 * onBindViewHolder, and any other value keeps the default card.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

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
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class FindCourseHot extends ItemViewBinder<ResponseFind.ResultBean.VideoDetailVOListBean, FindCourseHot.ItemHolder> {

    private final Activity activity;
    private int buyStatus;

    public FindCourseHot(Activity activity) {
        this.activity = activity;
    }
    private int userId;
    private int partId;
    private int champterId;
    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays 0,
     * which takes the default card path.
     */
    private int type;
    public FindCourseHot(Activity activity,int type) {
        this.activity = activity;
        this.type = type;
    }
    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemHolder(inflater.inflate(R.layout.item_find_course_item_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final ResponseFind.ResultBean.VideoDetailVOListBean item) {

        // A courseType of 1 shows the video flag; any other value, including 0 or an unknown code,
        // shows the audio flag.
        if (item.getCourseType() == 1) {
            holder.imgFlag.setImageResource(R.drawable.ic_video_flag);
        } else {
            holder.imgFlag.setImageResource(R.drawable.ic_audio_flag);
        }
        holder.llTops.setBackgroundColor(holder.llTops.getResources().getColor(R.color.fire_bg_find_course));
        GlideUtils.showVideoImageView(activity, item.getCoverUrl(), holder.imgs);
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);

        holder.txtName.setText(item.getCourseName());
        holder.txtNamesss.setText(item.getNickname());
        // Made visible here for every type; the type 2 branch below hides it again, so each bind
        // settles its state.
        holder.viewBottom.setVisibility(View.VISIBLE);
        // The label is the literal prefix followed by the part count, e.g. a count of 12 gives
        // "更新12".
        holder.txtCourseCount.setText("更新"+item.getCoursePartCount());

        // Price display is handed to CoursePlayManager, which receives the regular and promotion
        // prices together with the three price views and the price row.
        CoursePlayManager.getInstance().setTextViewPrice(holder.txtThuncount, holder.txtOldPrice,
                holder.imgssss, item.getPrice(), item.getPromotionPrice(), holder.rlPrice);
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id becomes a string by concatenation, e.g. 57 becomes "57". Buy
                // status and course type are read from the item when the click happens.
                CourseDetailActivity.start(v.getContext(), item.getCourseId() + "", item.getUserId(), item.getBuyStatus(), item.getCourseType());
            }
        });

         // type 2: side margins, author header row and category tag instead of nickname
         if(type ==2){
             // The cast assumes rlTops sits in a LinearLayout. Setting the params back after
             // changing them applies 18dp on the left and right, with no top or bottom margin.
             LinearLayout.LayoutParams rlTopsParams = (LinearLayout.LayoutParams) holder.rlTops.getLayoutParams();
             rlTopsParams.setMargins(DenistyUtils.dp2px(holder.rlTops.getContext(), 18), 0, DenistyUtils.dp2px(holder.rlTops.getContext(), 18), 0);
             holder.rlTops.setLayoutParams(rlTopsParams);
             holder.viewBottom.setVisibility(View.GONE);
             // In this variant the avatar loads into imgUserHeads in the author row, and
             // imgUserHead, already loaded above, is hidden below.
             GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHeads);
             // Replaces the nickname set earlier with the category tag, e.g. a category named
             // Design shows "#Design"; the nickname moves to txtuserName.
             holder.txtNamesss.setText("#" + item.getNewCateName());

             holder.imgUserHead.setVisibility(View.GONE);
             holder.llFocusTop.setVisibility(View.VISIBLE);

             holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate()));
             holder.txtuserName.setText(item.getNickname());
             // Tapping the author row goes through UserPhotoOnclickListener with the item's user
             // id and user type.
             holder.llFocusTop.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(),item.getUserType()));
         }

    }


    /**
     * Fields are package-private so the ButterKnife binder in the same package can assign them.
     * The constructor's bind call fills them before any onBindViewHolder runs.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView viewsss;
        ImageView imgs;
        FrameLayout content;
        TextView txtName;
        TextView imgssss;
        TextView txtThuncount;
        TextView txtOldPrice;
        RelativeLayout rlPrice;
        RelativeLayout rlssss;
        RelativeLayout rlcentssss;
        CircleImageView imgUserHead;
        TextView txtNamesss;
        TextView txtCourseCount;
        RelativeLayout rlTopssss;
        RelativeLayout rlTops;
        LinearLayout llFocusTop;
        TextView txtTime;
        TextView txtuserName;
        ImageView imgUserHeads;
        AppCompatImageView imgFlag;
        LinearLayout llTops;
        View viewBottom;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

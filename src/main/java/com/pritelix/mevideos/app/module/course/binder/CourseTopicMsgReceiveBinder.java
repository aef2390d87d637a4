/*
 * Binds a received topic comment (ResponseTopic) into a row: its text, a short-form time, the
 * nickname, the avatar and an author tag. The tag compares each item's user id with the id passed
 * to setPublishUserId, so that setter should run before rows are bound. Until it does, the field
 * is 0 and only items whose user id is 0 show the tag. The activity from the constructor is handed
 * to GlideUtils with each head URL to load the avatar.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.course.bean.ResponseTopic;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CourseTopicMsgReceiveBinder extends ItemViewBinder<ResponseTopic, CourseTopicMsgReceiveBinder.ItemHolder> {

    private final Activity activity;
    private int userId;

    public CourseTopicMsgReceiveBinder(Activity activity) {
        this.activity = activity;
    }
    public void setPublishUserId(int userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    protected CourseTopicMsgReceiveBinder.ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_course_txt_receive, parent,false);
        return new CourseTopicMsgReceiveBinder.ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseTopicMsgReceiveBinder.ItemHolder holder, @NonNull ResponseTopic item) {
        holder.textViewContent.setText(item.getContent());
        holder.txtTimes.setText(TimeUtils.getShortTime(item.getCreateDate()));
        holder.tv_name.setText(item.getNickname());
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cv_img);
        // Both branches set visibility because a recycled holder would otherwise keep the previous
        // row's tag.
        if (userId == item.getUserId()) {
            holder.txtAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.txtAuthor.setVisibility(View.GONE);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView textViewContent;
        TextView txtTimes;
        TextView tv_name;
        TextView txtAuthor;
        ImageView cv_img;


        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

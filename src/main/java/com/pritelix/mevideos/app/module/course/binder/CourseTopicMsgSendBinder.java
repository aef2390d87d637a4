/*
 * Binds a sent topic comment (ResponseTopic) into a row with its text, a short-form time, the
 * avatar and the nickname. A tap on the row's delete view is reported to whoever registered
 * through setTopicItemClickListener. Nothing is reported while no listener is set or the row has
 * no adapter position.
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

public class CourseTopicMsgSendBinder extends ItemViewBinder<ResponseTopic,CourseTopicMsgSendBinder.ItemHolder> {

    private final Activity activity;
    /**
     * Null until setTopicItemClickListener is called, so delete taps before then do nothing.
     */
    private TopicItemClickListener topicItemClickListener;


    public CourseTopicMsgSendBinder(Activity activity) {
        super();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected CourseTopicMsgSendBinder.ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_course_txt_send, parent,false);
        return new CourseTopicMsgSendBinder.ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final CourseTopicMsgSendBinder.ItemHolder holder, @NonNull final ResponseTopic item) {
        holder.textViewContent.setText(item.getContent());
        holder.txtTimes.setText(TimeUtils.getShortTime(item.getCreateDate()));
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cv_img);
        holder.tv_name.setText(item.getNickname());

        // The index given to the listener is the one read at click time.
        holder.txtDeletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition returns RecyclerView.NO_POSITION while the row is being removed or
                // is not yet laid out, and such taps are dropped. For example, if a row at index 5
                // was bound and the row above it is then deleted, a later tap reports 4.
                final int position = getPosition(holder);
                if (topicItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    topicItemClickListener.deletePosition(position,item.getCommentId());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null makes delete taps no-ops.
     */
    public void setTopicItemClickListener(TopicItemClickListener topicItemClickListener) {
        this.topicItemClickListener = topicItemClickListener;
    }
    /**
     * Receives the current adapter position and the comment id to delete. This binder never removes the row
     * itself.
     */
    public interface  TopicItemClickListener{
        void deletePosition(int position,int  commentId);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * CourseTopicMsgSendBinder$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView textViewContent;
        TextView txtDeletes;
        TextView txtTimes;
        TextView tv_name;
        ImageView cv_img;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

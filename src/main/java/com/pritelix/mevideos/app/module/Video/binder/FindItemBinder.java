/*
 * Binds one seminar entry to a row of a MultiType list. onCreateViewHolder inflates
 * item_seminar_list_new into a MyHolder. onBindViewHolder loads the cover into imgBig, sets the
 * title and video count, and makes the row open SeminarDetailActivity for that entry.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

public class FindItemBinder extends ItemViewBinder<ResponseFindItem.SeminarListsBean, FindItemBinder.MyHolder> {
    ImageView imgBig;
    ImageView imgJinxuan;
    TextView txtTitle;
    TextView txtCount;
    private Activity activity;
    private int postions;

    public FindItemBinder() {

    }
    public FindItemBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected MyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_seminar_list_new, parent,false);
        return new MyHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull MyHolder holder, @NonNull final ResponseFindItem.SeminarListsBean item) {
        GlideUtils.showImageViews(activity, item.getCoverUrl(), holder.imgBig);
        holder.txtTitle.setText(item.getSeminarName());
        // Wraps the video count in fixed text; for example, a count of 12 gives 共 12 条.
        holder.txtCount.setText("共 " + item.getVideoNum() + " 条");
        // item is final, so each listener captures the entry it was bound with; a recycled row
        // gets a new listener on its next bind.
        holder.rltops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeminarDetailActivity.start(v.getContext(), item,0);
            }
        });
    }

    /**
     * An inner, non-static class, so every holder keeps a reference to its FindItemBinder.
     * ButterKnife.bind fills its fields through FindItemBinder$MyHolder$$ViewBinder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgBig;
        ImageView imgJinxuan;
        TextView txtTitle;
        TextView txtCount;
        RelativeLayout rltops;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    private String getStringContent(Object object) {
        return String.valueOf(object);
    }
}

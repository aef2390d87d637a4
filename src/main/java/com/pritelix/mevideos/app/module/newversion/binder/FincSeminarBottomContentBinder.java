/*
 * Shows one seminar from the find response as a cover image with its name, as a row type in a
 * MultiType RecyclerView list. onCreateViewHolder inflates item_find into an ItemHolder, whose
 * constructor has ButterKnife fill imgOne and txtOne. onBindViewHolder then loads the cover
 * through GlideUtils with the stored activity and sets the name.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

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
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

public class FincSeminarBottomContentBinder extends ItemViewBinder<ResponseFind.ResultBean.SeminarVideoVOListBean, FincSeminarBottomContentBinder.ItemHolder> {

    private final Activity activity;

    public FincSeminarBottomContentBinder(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout's root params apply.
        return new ItemHolder(inflater.inflate(R.layout.item_find, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull ResponseFind.ResultBean.SeminarVideoVOListBean item) {
        GlideUtils.showImageViews(activity, item.getCoverUrl(), holder.imgOne);
        holder.txtOne.setText(item.getSeminarName());

        // Only the cover is clickable. The click builds a SeminarListsBean from this item's cover,
        // description, play count, id, name and video count, and opens SeminarDetailActivity with
        // it. Each bind sets a new listener, so a recycled holder opens its current item.
        holder.imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeminarDetailActivity.start(v.getContext(), new ResponseFindItem.SeminarListsBean(item.getCoverUrl(), item.getDescription(),
                        item.getPlayNum(),item.getSeminarId(),item.getSeminarName(),item.getVideoNum()),0);
            }
        });
    }


    static class ItemHolder extends RecyclerView.ViewHolder {


        ImageView imgOne;
        TextView txtOne;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

/*
 * Inflates item_find_bottomseminar for SeminarVideoVOListBean items and gives its nested
 * RecyclerView a horizontal LinearLayoutManager. That setup happens once, when the holder is
 * created. onBindViewHolder does nothing with the item, so this binder attaches no adapter or data
 * to the nested list.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;

import me.drakeet.multitype.ItemViewBinder;

public class FincSeminarBottomBinder extends ItemViewBinder<ResponseFind.ResultBean.SeminarVideoVOListBean, FincSeminarBottomBinder.ItemHolder> {
    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(com.pritelix.mevideos.app.R.layout.item_find_bottomseminar,parent,false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull ResponseFind.ResultBean.SeminarVideoVOListBean item) {

    }
    static class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, since recyclerView is null until the bind fills it.
            // The false keeps items in normal, not reversed, order.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}

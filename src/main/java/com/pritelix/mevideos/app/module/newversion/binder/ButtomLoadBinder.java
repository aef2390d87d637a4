/*
 * Turns each BottomLoadView item in a MultiType list into a row inflated from
 * layout_bottom_loadview. onCreateViewHolder builds the holder once per recycled view.
 * onBindViewHolder leaves that view unchanged, because the item carries no data.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class ButtomLoadBinder extends ItemViewBinder<BottomLoadView, ButtomLoadBinder.ItemHolder> {

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's own layout params apply while
        // leaving the RecyclerView to attach the view itself.
        View view = inflater.inflate(R.layout.layout_bottom_loadview,parent,false);
        return new ItemHolder(view);
    }

    /**
     * Nothing varies per item, so a recycled row needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull BottomLoadView item) {
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows BeautifulComment items as rows in a multitype RecyclerView list, with the comment name and
 * a row style set by a type chosen when the binder is built. onCreateViewHolder inflates
 * item_beautiful, and ItemHolder binds its views through ButterKnife. onBindViewHolder then sets
 * the name and applies the style.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;

import me.drakeet.multitype.ItemViewBinder;

public class BeautifuBinder extends ItemViewBinder<BeautifulComment, BeautifuBinder.ItemHolder> {

    /**
     * Fixed for the binder's lifetime: 2 gives a white background and a 9-pixel bottom margin, 1
     * gives the fire_line color, and any other value leaves the background as the layout defines
     * it.
     */
    private int type;

    public BeautifuBinder(int type){
        this.type = type;
    }
    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_beautiful, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(BeautifuBinder.ItemHolder holder, BeautifulComment comment) {
        holder.txtNames.setText(comment.name);
        if(type==2){

            holder.rl_all.setBackgroundColor(holder.rl_all.getResources().getColor(R.color.white));
            // The cast assumes the row sits directly in a RecyclerView; setting the params again
            // makes the view lay out with the new margin.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl_all.getLayoutParams();
            params.setMargins(0, 0, 0, 9);
            holder.rl_all.setLayoutParams(params);
        }else if (type==1){
            holder.rl_all.setBackgroundColor(holder.rl_all.getResources().getColor(R.color.fire_line));

        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        // bound by BeautifuBinder$ItemHolder$$ViewBinder
        TextView txtNames;//内容

        RelativeLayout rl_all;

        ItemHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills txtNames and rl_all through the generated ViewBinder, so they
            // are usable as soon as the constructor returns.
            ButterKnife.bind(this, itemView);
        }

    }

}

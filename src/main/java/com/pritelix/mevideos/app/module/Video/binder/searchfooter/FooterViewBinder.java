/*
 * Supplies the search list footer by inflating the static item_search_footer layout for each
 * Footer item. The layout carries no per-item data, so creating the holder is the only work done.
 */
package com.pritelix.mevideos.app.module.Video.binder.searchfooter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class FooterViewBinder extends ItemViewBinder<Footer, FooterViewBinder.ItemHolder> {
    public FooterViewBinder() {
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_footer, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, Footer item) {

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView       txtHot;
        private ImageView      imgHot;
        private RelativeLayout relativeLayout;

        public ItemHolder(View itemView) {
            // Only the base holder is set up; no child views are looked up.
            super(itemView);
        }
    }
}

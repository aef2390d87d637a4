/*
 * Shows hot search keywords in rows and marks the first three with an icon. A tap logs an
 * analytics event and hands the keyword to the listener type SearchBinder uses, with a null item
 * and position -1 so it reads as a selection.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

public class SearchHotBinder extends ItemViewBinder<SearchHot, SearchHotBinder.ItemHolder> {

    /**
     * When null, a tap neither records the analytics event nor notifies anyone.
     */
    private SearchBinder.ItemNotifyListener itemNotifyListener;

    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull SearchHot item) {
        holder.txtHot.setText(item.getKeyWord());
        int position = getPosition(holder);
        // Both branches set the icon because recycled rows keep their earlier visibility; e.g.
        // position 2 shows it and position 3 hides it.
        if (position == 0 || position == 1 || position == 2) {
            holder.imgHot.setVisibility(View.VISIBLE);
        } else {
            holder.imgHot.setVisibility(View.GONE);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNotifyListener != null) {
                    mobHotKeyClick(holder.imgHot.getContext(),position, item.getKeyWord());
                    itemNotifyListener.itemClick(null, item.getKeyWord(), -1);

                }
            }
        });

    }

    /**
     * Logs the zero-based position next to its one-based rank, e.g. 0 with 1. It then sends a
     * hotSearch event through UMengUtil with the keyword under hotSearchType.
     */
    private void mobHotKeyClick(Context context, int position, String keyWord) {
            KLog.e("homeClass: hotSearch"+position+"position: "+(position+1));
            UMengUtil.mobClickEvent(context, "hotSearch", "hotSearchType",keyWord);

    }

    public void setListener(SearchBinder.ItemNotifyListener itemNotifyListener) {
        this.itemNotifyListener = itemNotifyListener;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView txtHot;
        private LinearLayout llContent;
        private ImageView imgHot;

        public ItemHolder(View itemView) {
            super(itemView);
            imgHot = itemView.findViewById(R.id.imgHot);
            // The keyword text uses the id txtSearchHistory, the same id that SearchBinder's
            // history rows use.
            txtHot = (TextView) itemView.findViewById(R.id.txtSearchHistory);
            llContent = itemView.findViewById(R.id.llContent);
        }
    }
}

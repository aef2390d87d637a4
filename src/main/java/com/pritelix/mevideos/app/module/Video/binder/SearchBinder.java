/*
 * Shows one search history entry per row and reports taps to a single listener. Tapping the row
 * sends the entry and its text with position -1, while tapping the delete icon sends the row's
 * position. The listener tells the two taps apart by that number.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchBinder extends ItemViewBinder<HistoryItem, SearchBinder.SearchItemHolder> {

    /**
     * May be null; both click handlers then do nothing.
     */
    private ItemNotifyListener itemNotifyListener;

    @Override
    protected SearchItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        return new SearchItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchItemHolder holder, final HistoryItem item) {
        holder.textView.setText(item.content);
        // Read once at bind time, so if rows move without rebinding, the delete tap reports the
        // index the row had when last bound.
        int position = getPosition(holder);

        holder.llBinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNotifyListener != null) {
                    itemNotifyListener.itemClick(item, item.content, -1);

                }
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNotifyListener != null) {
                    itemNotifyListener.itemClick(item, item.content, position);

                }
            }
        });
    }

    public void setListener(ItemNotifyListener itemNotifyListener) {
        this.itemNotifyListener = itemNotifyListener;
    }

    /**
     * Views are looked up by id directly in the constructor, not through ButterKnife.
     */
    class SearchItemHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout llBinder;
        private ImageView imgDelete;

        public SearchItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txtSearchHistory);
            llBinder = (RelativeLayout) itemView.findViewById(R.id.llContent);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
        }


    }

    /**
     * Shared with SearchHotBinder. position is -1 for a plain selection and the row index for a
     * delete, and item is null when a hot keyword is tapped.
     */
    public interface ItemNotifyListener {
        void itemClick(HistoryItem item, String content, int position);
    }
}

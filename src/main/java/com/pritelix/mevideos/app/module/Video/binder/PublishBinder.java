/*
 * Draws a list of category names as selectable chips, one `String` per row. The binder holds one
 * selected name in `cateName`. While binding, the row whose text equals it gets the selected
 * background and white text, and every other row gets the plain style. Tapping a row stores that
 * name as the new selection, redraws the whole adapter, then reports the name to the registered
 * `ItemClickListener`. Because all rows compare against the same field, only rows equal to that
 * name look selected.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class PublishBinder extends ItemViewBinder<String, PublishBinder.ItemHolder> {
    /**
     * Stays null until `setItemClickListener`; while it is null, taps do nothing.
     */
    private ItemClickListener listener;
    /**
     * Null or empty means no row is drawn as selected.
     */
    private String cateName;

    public PublishBinder() {

    }

    /**
     * Preselects a name; for example, with "Music" the row bound to "Music" starts highlighted.
     */
    public PublishBinder(String cateName) {
        this.cateName = cateName;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_cate_name, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final String item) {

        // The empty check comes first, so a null `cateName` never reaches `equals`. The match is
        // exact and case-sensitive: "music" does not select "Music".
        if (!TextUtils.isEmpty(cateName) && cateName.equals(item)) {
            holder.relativeLayout.setBackground(holder.textView.getResources().getDrawable(R.drawable.item_shape_publish_selector));
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.white));
        } else {
            // Both style properties are reset here, because a recycled holder may still carry the
            // selected look from another row.
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.like));
            holder.relativeLayout.setBackground(holder.textView.getResources().getDrawable(R.drawable.item_shape_publish));
        }

        holder.textView.setText(item);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener exists, so without one the chips stay as
                // they are.
                if (listener != null){
                    // Updating the selection before the callback means the list is already redrawn
                    // when `cateItem` runs.
                    setCameName(item);
                    listener.cateItem(String.valueOf(item));
                }
            }
        });
    }


    /**
     * Needs the binder to be registered with an adapter, since it refreshes every row through
     * `getAdapter()` so the old and new selections both redraw.
     */
    public void setCameName(String cameName) {
        this.cateName = cameName;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void cateItem(String content);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout relativeLayout;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

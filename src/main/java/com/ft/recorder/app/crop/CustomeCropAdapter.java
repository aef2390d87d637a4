/*
 * Backs a thumbnail strip of bitmaps with a single selected position that starts at 0 and is
 * highlighted. Tapping a thumbnail records the new selection, rebinds every row so only that row
 * is highlighted, and hands the bitmap to the click listener. The whole tap is ignored while no
 * listener is set. Bitmaps arrive one at a time through add, and addAll recycles the existing ones
 * before replacing them.
 */
package com.ft.recorder.app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ft.recorder.app.R;

import java.util.ArrayList;

public class CustomeCropAdapter extends RecyclerView.Adapter<CustomeCropAdapter.ViewHolder> {
    private ArrayList<Bitmap> data;
    private final Context mContext;
    private OnItemBitmapClick onItemBitmapClick;
    /**
     * Index of the highlighted thumbnail. Starting at 0 highlights the first item before any tap.
     */
    private int selectPosition = 0;

    public CustomeCropAdapter(Context context) {
        this.data = new ArrayList<>();
        this.mContext = context;
    }


    public void setClickListener(OnItemBitmapClick onItemBitmapClick) {
        this.onItemBitmapClick = onItemBitmapClick;
    }

    public interface OnItemBitmapClick {
        void onBitmapClcikListener(Bitmap bitmap);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so root layout params from item_crop are not applied against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_crop, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The selected row gets the selector drawable behind its thumbnail. Other rows clear the
        // backgrounds of the row and thumbnail and hide imgCropSelector.
        if (selectPosition == position) {
            holder.thumb.setBackground(mContext.getResources().getDrawable(R.mipmap.abc_selector));
            Log.e("error", "Conten");
        } else {
            holder.rlTops.setBackground(null);
            holder.imgCropSelector.setVisibility(View.GONE);
            holder.thumb.setBackground(null);
        }
        holder.thumb.setImageBitmap(data.get(position));
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is only updated when a listener is set, so without one a tap changes
                // nothing.
                if (onItemBitmapClick != null) {
                    notifySelector(holder, position);
                    onItemBitmapClick.onBitmapClcikListener(data.get(position));
                }
            }
        });
    }

    /**
     * The holder is not used. notifyDataSetChanged rebinds all rows, which moves the highlight
     * from the old position to the new one.
     */
    public void notifySelector(ViewHolder holder, int position) {
        selectPosition = position;
        Log.e("adapter", "views " + position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Always appends to the end of the list; index is used only for the insertion notification.
     */
    public void add(int index, Bitmap bitmap) {
        data.add(bitmap);
        notifyItemInserted(index);
    }

    public void clearAllBitmap() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<Bitmap> bitmaps) {
        recycleAllBitmap();
        data.addAll(bitmaps);
        notifyDataSetChanged();

    }

    /**
     * 回收所有的bitmap
     */
    public void recycleAllBitmap() {
        for (Bitmap bitmap : data) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        data.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;
        private final ImageView imgCropSelector;
        private final RelativeLayout rlTops;

        public ViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.imgCrop);
            imgCropSelector = (ImageView) view.findViewById(R.id.imgCropSelector);
            rlTops = (RelativeLayout) view.findViewById(R.id.rlTops);
        }
    }
}

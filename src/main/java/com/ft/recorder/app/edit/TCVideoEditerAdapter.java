/*
 * Supplies a RecyclerView with a row of bitmap thumbnails, one ImageView per bitmap in an internal
 * list. Callers fill the list with add or addAll and empty it with clearAllBitmap or
 * recycleAllBitmap. Each of these methods notifies the RecyclerView so it rebinds. Bitmaps still
 * held when addAll or recycleAllBitmap runs are recycled, so callers must not draw them
 * afterwards.
 */
package com.ft.recorder.app.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ft.recorder.app.R;

import java.util.ArrayList;

public class TCVideoEditerAdapter extends RecyclerView.Adapter<TCVideoEditerAdapter.ViewHolder> {
    private final Context mContext;

    private ArrayList<Bitmap> data = new ArrayList<>();

    public TCVideoEditerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int activityHorizontalMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // Usable width is the display width minus the horizontal margin on both sides, e.g. 1080
        // px with a 32 px margin gives 1016 px.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - activityHorizontalMargin * 2;

        // Integer division sizes each item so ten thumbnails fill that width: 1016 / 10 gives 101
        // px, leaving up to nine pixels unused.
        int itemWidth = screenWidth / 10;
        int itemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.ugc_item_thumb_height);

        ImageView v = new ImageView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Bitmap name = data.get(position);
        holder.thumb.setImageBitmap(name);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;

        public ViewHolder(View view) {
            super(view);
            thumb = (ImageView) view;
        }
    }

    public void add(int position, Bitmap bitmap) {
        data.add(bitmap);
        notifyItemInserted(position);
    }


    /**
     * Drops the references without recycling them, unlike recycleAllBitmap.
     */
    public void clearAllBitmap(){
        data.clear();
        notifyDataSetChanged();
    }


    public void addAll(ArrayList<Bitmap> data) {
        // Existing bitmaps are recycled and cleared first, so the list is replaced rather than
        // extended.
        recycleAllBitmap();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void recycleAllBitmap() {
        for (Bitmap bitmap : this.data) {
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        data.clear();
        notifyDataSetChanged();
    }
}

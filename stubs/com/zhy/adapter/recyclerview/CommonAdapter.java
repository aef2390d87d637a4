/*
 * Stand-in for the base-rvadapter 3.x library (com.zhy.adapter.recyclerview): a RecyclerView
 * adapter over a list that inflates one item layout per row and hands each row to convert().
 * Only the members this project calls are provided.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list shows no rows instead of failing in getItemCount.
        mDatas = datas != null ? datas : new ArrayList<T>();
        mInflater = context != null ? LayoutInflater.from(context) : null;
    }

    /** Binds one row: holder wraps the inflated item layout, t is datas[position]. */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        return ViewHolder.createViewHolder(context, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The list the adapter shows; it is the caller's own list, not a copy. */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Scrolls recyclerView so that the row at position ends up in the middle of its visible area.
     * Not part of base-rvadapter: the project's KnowListAdapter calls it unqualified, so the
     * stand-in provides it.
     */
    protected void scrollToCenter(final RecyclerView recyclerView, final int position) {
        if (recyclerView == null || position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager lm = (LinearLayoutManager) manager;
            final boolean vertical = lm.getOrientation() == LinearLayoutManager.VERTICAL;
            // Runs after the pending layout, so the row's size is known when it is already shown.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View row = lm.findViewByPosition(position);
                    int extent = vertical ? recyclerView.getHeight() : recyclerView.getWidth();
                    int rowSize = row == null ? 0 : (vertical ? row.getHeight() : row.getWidth());
                    lm.scrollToPositionWithOffset(position, Math.max(0, (extent - rowSize) / 2));
                }
            });
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}

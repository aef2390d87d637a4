/*
 * Stand-in for the base-rvadapter 3.x library (com.zhy.adapter.recyclerview): a RecyclerView
 * adapter over a list that inflates one item layout per row and hands each row to convert().
 * Only the members this project calls are provided.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list shows no rows instead of failing in getItemCount.
        mDatas = datas != null ? datas : new ArrayList<T>();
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

}

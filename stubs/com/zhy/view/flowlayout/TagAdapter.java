/*
 * Stand-in for the flowlayout-lib 1.0.x library (com.zhy.view.flowlayout.TagAdapter): supplies
 * one view per data item to a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The real adapter's notifyDataChanged, which rebuilds the layout, is absent here.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    @SafeVarargs
    public TagAdapter(T... datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Builds the tag view for item t at position; parent is the layout the view will go into. */
    public abstract View getView(FlowLayout parent, int position, T t);
}

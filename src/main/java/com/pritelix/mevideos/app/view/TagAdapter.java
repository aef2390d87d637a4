package com.pritelix.mevideos.app.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout: one view per item, built by getView.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;

    public TagAdapter(T[] datas) {
        tagDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(datas));
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Builds the view of one tag. parent is the layout it will be added to; inflate with
     * attachToRoot false.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Bridges the flowlayout library's adapter to this package's FlowLayout. The library calls the
 * inherited getView, which casts the parent and forwards to the abstract overload that subclasses
 * implement.
 */
package com.pritelix.mevideos.app.view;

import android.view.View;

/**
 * The flowlayout TagAdapter for this package's TagFlowLayout: one view per item, built by getView.
 */
public abstract class TagAdapter<T> extends com.zhy.view.flowlayout.TagAdapter<T> {

    public TagAdapter(T[] datas) {
        super(datas);
    }

    /**
     * Builds the view of one tag. parent is the layout it will be added to; inflate with
     * attachToRoot false.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The cast works only when the parent is this package's FlowLayout, as with TagFlowLayout.
     */
    @Override
    public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, T t) {
        return getView((FlowLayout) parent, position, t);
    }
}

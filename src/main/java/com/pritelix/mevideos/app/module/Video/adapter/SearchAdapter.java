/*
 * Wraps a given RecyclerView adapter in an LRecyclerViewAdapter and adds nothing beyond the parent
 * constructor.
 */
package com.pritelix.mevideos.app.module.Video.adapter;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class SearchAdapter extends LRecyclerViewAdapter {

    public SearchAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }


}

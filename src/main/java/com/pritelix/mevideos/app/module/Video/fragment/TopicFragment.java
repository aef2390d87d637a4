/*
 * Shows a vertical list of VideoDetailVOListBean rows drawn by FincArticlesBinder, with data
 * handed in by the host through setDatas or refreshData rather than fetched here. setDatas may run
 * before the view exists; it keeps the list in items, and onActivityCreated later gives that list
 * to the adapter. initChildView has to run before onActivityCreated, which uses the adapter
 * without a null check.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseHomeColumn;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.ft.core.module.BaseFragment;
import com.socks.library.KLog;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TopicFragment extends BaseFragment {
    RecyclerView recycler_view;
    private MultiTypeAdapter adapter;
    private Items items;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    protected void initChildView(View v) {
        Bundle bundle = getArguments();
        String content = "";
        ResponseHomeColumn videosBeen = null;
        if (bundle != null) {
            videosBeen = (ResponseHomeColumn) bundle.getSerializable("he");
            content = bundle.getString("type");
        }
        // Stops the list from taking part in nested scrolling with the views that contain it.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        // Only rows of this bean class have a binder, so every list passed in must hold just that
        // type.
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class, new FincArticlesBinder(getActivity(),1));
        recycler_view.setAdapter(adapter);

    }

    /**
     * Always keeps the list in items; when the adapter does not exist yet, nothing more happens
     * until onActivityCreated shows it.
     */
    public void setDatas(List<ResponseFind.ResultBean.VideoDetailVOListBean> videosBeen) {
        items = new Items();
        items.addAll(videosBeen);
        if (adapter != null) {
            KLog.e("topic refresh data");
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing before the adapter exists, and it never updates items, so a later
     * onActivityCreated would show the setDatas list again instead of this one.
     */
    public void refreshData(List<ResponseFind.ResultBean.VideoDetailVOListBean> mFilterItems) {
        Items newItem;
        if (adapter != null) {
            KLog.e("topic refresh data");
            newItem = new Items();
            newItem.addAll(mFilterItems);
            adapter.setItems(newItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to an empty Items when setDatas has not been called, so the adapter never
        // gets a null list.
        adapter.setItems(items != null ? items : new Items());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.e("Test Topic onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("Test Topic onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("Test Topic onPause");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_column;
    }
}

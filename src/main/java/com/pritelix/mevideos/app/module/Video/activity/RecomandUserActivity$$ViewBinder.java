/*
 * Connects a RecomandUserActivity to its search field, clear icon, result list and network state
 * view. It also attaches debounced clicks: the clear icon calls clear and the back text calls
 * backs. findRequiredView fails with the quoted field name if any id is missing from the layout.
 * unbind clears the four stored fields. The back text is not stored, so it has no field to clear.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class RecomandUserActivity$$ViewBinder<T extends RecomandUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The clear icon is both stored and clickable; its clicks empty the search field.
        view = finder.findRequiredView(source, R.id.imgSearchDelete, "field 'imgSearchDelete' and method 'clear'");
        target.imgSearchDelete = finder.castView(view, R.id.imgSearchDelete, "field 'imgSearchDelete'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        // The RecyclerView from lRecyclerView is stored as recyclerViewContent, which initData
        // later fills with an adapter.
        view = finder.findRequiredView(source, R.id.lRecyclerView, "field 'recyclerViewContent'");
        target.recyclerViewContent = finder.castView(view, R.id.lRecyclerView, "field 'recyclerViewContent'");
        view = finder.findRequiredView(source, R.id.txtSearchContent, "field 'editText'");
        target.editText = finder.castView(view, R.id.txtSearchContent, "field 'editText'");
        view = finder.findRequiredView(source, R.id.nsv_state_view, "field 'networkStateView'");
        target.networkStateView = finder.castView(view, R.id.nsv_state_view, "field 'networkStateView'");
        // The back text is used only for its click, which finishes the activity.
        view = finder.findRequiredView(source, R.id.txtBacks, "method 'backs'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backs();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgSearchDelete = null;
        target.recyclerViewContent = null;
        target.editText = null;
        target.networkStateView = null;
    }
}

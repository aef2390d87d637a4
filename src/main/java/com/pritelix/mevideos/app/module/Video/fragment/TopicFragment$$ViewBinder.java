/*
 * Binds the fragment's single list view: bind finds the required recycler_view id in the source
 * and casts it into the field, and unbind sets that field back to null.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    }

    @Override
    public void unbind(T target) {
        target.recycler_view = null;
    }
}

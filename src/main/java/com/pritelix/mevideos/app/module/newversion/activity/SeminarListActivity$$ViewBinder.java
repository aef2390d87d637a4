/*
 * Looks up the recycler_view, tv_title, iv_edit and tv_edit views into the matching
 * SeminarListActivity fields, and connects clicks on rl_back to bakc. unbind sets the four fields
 * to null but leaves the click listener in place.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class SeminarListActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.newversion.activity.SeminarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the layout must contain all five ids.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivEdit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'"), R.id.iv_edit, "field 'ivEdit'");
    target.tvEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'");
    // rl_back is not kept in a field. The debouncing listener suppresses rapid repeat clicks, so a
    // quick double tap calls bakc once.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'bakc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bakc();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.tvEdit = null;
  }
}

/*
 * Connects SearchVideoFragment's layout views to its six public view fields, and clears them on
 * unbind. Each id is found with findRequiredView and cast to the field's type, except topView,
 * which stays a plain View. The tellMe view also gets a click listener that calls the fragment's
 * upload method.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class SearchVideoFragment$$ViewBinder<T extends com.pritelix.mevideos.app.module.Video.fragment.SearchVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rlNoData, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rlNoData, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.tellMe, "field 'tellMe' and method 'upload'");
    target.tellMe = finder.castView(view, R.id.tellMe, "field 'tellMe'");
    // DebouncingOnClickListener drops click events that arrive in rapid succession, so a quick
    // double tap sends the feedback request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.upload();
      }
    });
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTops'");
    target.rlTops = finder.castView(view, R.id.rlTop, "field 'rlTops'");
    view = finder.findRequiredView(source, R.id.rlTellMe, "field 'rlTellMe'");
    target.rlTellMe = finder.castView(view, R.id.rlTellMe, "field 'rlTellMe'");
    view = finder.findRequiredView(source, R.id.viewss, "field 'topView'");
    target.topView = view;
  }

  /**
   * Only the fields are nulled; the click listener stays on the tellMe view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rlNoData = null;
    target.tellMe = null;
    target.rlTops = null;
    target.rlTellMe = null;
    target.topView = null;
  }
}

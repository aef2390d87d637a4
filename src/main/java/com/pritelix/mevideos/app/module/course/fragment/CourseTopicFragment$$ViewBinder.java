/*
 * Fills CourseTopicFragment's seven view fields from the given source, each as a required view
 * cast to the field's type, and unbind nulls the same seven. Several field names differ from their
 * ids: edContent comes from et_com, swipe from swipe_content and networkStateView from
 * NetworkStateView. Renaming one means changing both the id and the quoted field text.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CourseTopicFragment$$ViewBinder<T extends CourseTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_exp, "field 'ivExp'");
    target.ivExp = finder.castView(view, R.id.iv_exp, "field 'ivExp'");
    view = finder.findRequiredView(source, R.id.et_com, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.et_com, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    view = finder.findRequiredView(source, R.id.lltops, "field 'lltops'");
    target.lltops = finder.castView(view, R.id.lltops, "field 'lltops'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_content, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe_content, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.NetworkStateView, "field 'networkStateView'");
    target.networkStateView = finder.castView(view, R.id.NetworkStateView, "field 'networkStateView'");
  }

  /**
   * Every field set in bind is cleared, so no view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivExp = null;
    target.edContent = null;
    target.btSend = null;
    target.lltops = null;
    target.recyclerView = null;
    target.swipe = null;
    target.networkStateView = null;
  }
}

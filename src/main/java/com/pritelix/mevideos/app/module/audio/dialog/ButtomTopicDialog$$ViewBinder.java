/*
 * Wires the dialog's layout views into its package-visible fields and clears them again. bind
 * looks up each view by resource id under the source view, casts it to the field's type and
 * assigns it. The send button also gets a click listener that calls the dialog's btnSend. unbind
 * nulls every field that bind set, so callers must not touch these views after unbinding.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;
import com.pritelix.mevideos.app.view.NetworkStateView;

public class ButtomTopicDialog$$ViewBinder<T extends ButtomTopicDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so a renamed id surfaces at bind time rather than as a later null.
        target.ivExp = finder.castView((View) finder.findRequiredView(source, R.id.iv_exp, "field 'ivExp'"), R.id.iv_exp, "field 'ivExp'");
        target.edContent = finder.castView((View) finder.findRequiredView(source, R.id.et_com, "field 'edContent'"), R.id.et_com, "field 'edContent'");
        // The button view is kept in a local so one lookup serves both the field assignment and
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'btnSend'");
        target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
        // The debouncing listener collapses a burst of rapid taps into one btnSend call, so one
        // burst sends the comment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.btnSend();
            }
        });
        target.lltops = finder.castView((View) finder.findRequiredView(source, R.id.lltops, "field 'lltops'"), R.id.lltops, "field 'lltops'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe_content, "field 'swipe'"), R.id.swipe_content, "field 'swipe'");
        target.networkStateView = finder.castView((View) finder.findRequiredView(source, R.id.NetworkStateView, "field 'networkStateView'"), R.id.NetworkStateView, "field 'networkStateView'");
        target.rlTops = finder.castView((View) finder.findRequiredView(source, R.id.rlTops, "field 'rlTops'"), R.id.rlTops, "field 'rlTops'");
        target.lltop = finder.castView((View) finder.findRequiredView(source, R.id.lltop, "field 'lltop'"), R.id.lltop, "field 'lltop'");
  }

  /**
   * Runs through ButterKnife.unbind when the dialog is dismissed; the dialog's network callbacks
   * null-check several of these fields because they can finish after this.
   */
  @Override public void unbind(T target) {
    target.ivExp = null;
    target.edContent = null;
    target.btSend = null;
    target.lltops = null;
    target.recyclerView = null;
    target.swipe = null;
    target.networkStateView = null;
    target.rlTops = null;
    target.lltop = null;
  }
}

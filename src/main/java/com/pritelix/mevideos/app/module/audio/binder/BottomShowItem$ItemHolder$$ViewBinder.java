/*
 * Connects a BottomShowItem.ItemHolder to its inflated row. bind looks up three required views by
 * id and stores them, cast to the field types, in rlTops, txtValue and radioBtn1, and unbind sets
 * those same fields back to null.
 */
package com.pritelix.mevideos.app.module.audio.binder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class BottomShowItem$ItemHolder$$ViewBinder<T extends BottomShowItem.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTops'");
    target.rlTops = finder.castView(view, R.id.rlTop, "field 'rlTops'");
    view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txtValue, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.radioBtn1, "field 'radioBtn1'");
    target.radioBtn1 = finder.castView(view, R.id.radioBtn1, "field 'radioBtn1'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views once it is unbound.
    target.rlTops = null;
    target.txtValue = null;
    target.radioBtn1 = null;
  }
}

/*
 * Fills and clears the five view fields of FindItemBinder.MyHolder for each seminar row.
 * MyHolder's constructor reaches bind through ButterKnife.bind. bind finds the four views it
 * shares with FindItemBinder's own binder plus rlTops, casts each to its field's type and assigns
 * it; unbind nulls all five.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindItemBinder$MyHolder$$ViewBinder<T extends FindItemBinder.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBig, "field 'imgBig'");
    target.imgBig = finder.castView(view, R.id.imgBig, "field 'imgBig'");
    view = finder.findRequiredView(source, R.id.imgJinxuan, "field 'imgJinxuan'");
    target.imgJinxuan = finder.castView(view, R.id.imgJinxuan, "field 'imgJinxuan'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
    // The id is rlTops while the field is rltops; the description quotes the field name, and error
    // messages use it.
    view = finder.findRequiredView(source, R.id.rlTops, "field 'rltops'");
    target.rltops = finder.castView(view, R.id.rlTops, "field 'rltops'");
  }

  @Override public void unbind(T target) {
    target.imgBig = null;
    target.imgJinxuan = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.rltops = null;
  }
}

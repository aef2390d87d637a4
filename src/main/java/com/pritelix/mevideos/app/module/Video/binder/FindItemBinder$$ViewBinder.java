/*
 * Fills the view fields declared directly on FindItemBinder itself from a source, and clears them.
 * bind looks up imgBig, imgJinxuan, txtTitle and txtCount as required views and casts each to its
 * field's type, throwing with the quoted field name when one is absent. unbind sets the same four
 * fields back to null.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindItemBinder$$ViewBinder<T extends com.pritelix.mevideos.app.module.Video.binder.FindItemBinder> implements ButterKnife.ViewBinder<T> {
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
  }

  @Override public void unbind(T target) {
    target.imgBig = null;
    target.imgJinxuan = null;
    target.txtTitle = null;
    target.txtCount = null;
  }
}

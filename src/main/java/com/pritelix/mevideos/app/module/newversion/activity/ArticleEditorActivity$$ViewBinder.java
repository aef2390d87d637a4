/*
 * Binds the activity's viewPager field to the view with id viewPager when bind runs, and sets that
 * field back to null on unbind.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.newversion.view.CustomeEditorViewPager;

public class ArticleEditorActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the layout has no viewPager id, so binding stops there instead
    // of leaving the field null.
    target.viewPager = (CustomeEditorViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}

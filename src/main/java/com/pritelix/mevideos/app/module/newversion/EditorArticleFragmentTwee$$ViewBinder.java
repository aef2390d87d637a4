/*
 * Attaches the fragment's views and click handlers after its layout is inflated, and detaches the
 * views again. bind looks up each view by resource id in the given source, casts it to the type of
 * the matching field, and stores it on the target. Three clicks call fragment methods: the input
 * area calls hid, the edit label calls next, and the back area calls back. unbind clears only the
 * view fields, so the fragment should not touch them after unbinding.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class EditorArticleFragmentTwee$$ViewBinder<T extends com.pritelix.mevideos.app.module.newversion.EditorArticleFragmentTwee> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the field in that error, so any rename of a field or id must update both.
    view = finder.findRequiredView(source, R.id.arEditText, "field 'rich'");
    target.rich = finder.castView(view, R.id.arEditText, "field 'rich'");
    view = finder.findRequiredView(source, R.id.areToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.areToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.uplaod, "field 'uplaod'");
    target.uplaod = finder.castView(view, R.id.uplaod, "field 'uplaod'");
    view = finder.findRequiredView(source, R.id.llinput, "field 'llinput' and method 'hid'");
    target.llinput = finder.castView(view, R.id.llinput, "field 'llinput'");
    // A DebouncingOnClickListener ignores a click that follows closely on an earlier one, so a
    // quick double tap calls hid only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.hid();
      }
    });
    view = finder.findRequiredView(source, R.id.bottombar, "field 'bottombar'");
    target.bottombar = finder.castView(view, R.id.bottombar, "field 'bottombar'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'next'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // viewLine is a plain View field, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rlTopss, "field 'rlTopss'");
    target.rlTopss = finder.castView(view, R.id.rlTopss, "field 'rlTopss'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // rl_back is looked up only to attach the back handler and is not stored, which is why unbind
    // has no line for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on their views, and they keep a reference
    // to the target.
    target.rich = null;
    target.mToolbar = null;
    target.uplaod = null;
    target.llinput = null;
    target.bottombar = null;
    target.editText = null;
    target.tv_edit = null;
    target.viewLine = null;
    target.rlTopss = null;
    target.tv_title = null;
  }
}

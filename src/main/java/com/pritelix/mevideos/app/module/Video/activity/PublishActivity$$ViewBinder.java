/*
 * Binds the publish screen's views to PublishActivity's fields and sends clicks on them to its
 * methods. bind looks up each view inside source through the Finder and casts it to the field's
 * type. For some views it also installs a click listener that calls a named method on target.
 * unbind later clears the same fields. Every lookup is required, so bind needs the layout holding
 * these ids to be in place first.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * Generic over PublishActivity subtypes, so one binder serves the activity or a subclass. The
 * bound fields have no access modifier, which lets this class in the same package write them
 * directly.
 */
public class PublishActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.Video.activity.PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // absent, so binding stops at the first missing view. The same view fills the field and gets
    // the close listener.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'close'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // posted through, so a fast double tap runs close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.imgTopCenter, "field 'imgTopCenter'");
    target.imgTopCenter = finder.castView(view, R.id.imgTopCenter, "field 'imgTopCenter'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.editTtile, "field 'editTtile'");
    target.editTtile = finder.castView(view, R.id.editTtile, "field 'editTtile'");
    view = finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.editContent, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.txtkeep, "field 'txtkeep' and method 'publishKeep'");
    target.txtkeep = finder.castView(view, R.id.txtkeep, "field 'txtkeep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishKeep();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPublish, "field 'txtPublish'");
    target.txtPublish = finder.castView(view, R.id.txtPublish, "field 'txtPublish'");
    // The layout id and the field name differ here: the field recyclerCateName holds the view
    // whose id is recyclerVideoCateName.
    view = finder.findRequiredView(source, R.id.recyclerVideoCateName, "field 'recyclerCateName'");
    target.recyclerCateName = finder.castView(view, R.id.recyclerVideoCateName, "field 'recyclerCateName'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.imgSelf, "field 'imgSelf'");
    target.imgSelf = finder.castView(view, R.id.imgSelf, "field 'imgSelf'");
    view = finder.findRequiredView(source, R.id.txtTitleCount, "field 'txtTitleCount'");
    target.txtTitleCount = finder.castView(view, R.id.txtTitleCount, "field 'txtTitleCount'");
    // Likewise, the description counter id lands in the field txtCountTitle, which the activity's
    // description watcher writes to.
    view = finder.findRequiredView(source, R.id.txtDescriptionCount, "field 'txtCountTitle'");
    target.txtCountTitle = finder.castView(view, R.id.txtDescriptionCount, "field 'txtCountTitle'");
    view = finder.findRequiredView(source, R.id.txtCateValue, "field 'txtCateValue' and method 'chooseCateVideo'");
    target.txtCateValue = finder.castView(view, R.id.txtCateValue, "field 'txtCateValue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCateVideo();
      }
    });
    // These three views are bound only for clicks and keep no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back_ll, "method 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = finder.findRequiredView(source, R.id.txtChoose, "method 'chooseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    view = finder.findRequiredView(source, R.id.llSelf, "method 'llSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSelf();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the 14 fields set by bind; the click listeners stay attached to the views.
    target.imgBack = null;
    target.imgTopCenter = null;
    target.rlTop = null;
    target.editTtile = null;
    target.editContent = null;
    target.llCenter = null;
    target.txtkeep = null;
    target.txtPublish = null;
    target.recyclerCateName = null;
    target.llBottom = null;
    target.imgSelf = null;
    target.txtTitleCount = null;
    target.txtCountTitle = null;
    target.txtCateValue = null;
  }
}

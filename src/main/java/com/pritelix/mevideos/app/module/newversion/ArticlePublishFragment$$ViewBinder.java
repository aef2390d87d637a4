/*
 * Connects ArticlePublishFragment to its inflated layout: bind looks up each required view by
 * resource id, casts it to the declared field type and stores it on the fragment, and wires four
 * of those views to fragment methods through click listeners. unbind clears the same sixteen view
 * fields. The fragment's methods that touch views, such as setData, setCates and setImgPath,
 * depend on bind having run first, and any view field read after unbind is null.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

public class ArticlePublishFragment$$ViewBinder<T extends ArticlePublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener must be attached right after its
    // own view is found and before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so the layout and this binder must stay in step.
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'bacck'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back triggers bacck
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacck();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flTop, "field 'flTop'");
    target.flTop = finder.castView(view, R.id.flTop, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.imgTopCenter, "field 'imgTopCenter'");
    target.imgTopCenter = finder.castView(view, R.id.imgTopCenter, "field 'imgTopCenter'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The cover-image chooser text is both a bound field and the trigger for chooseImg, which
    // hands image picking to the host activity.
    view = finder.findRequiredView(source, R.id.txtChoose, "field 'txtChoose' and method 'chooseImg'");
    target.txtChoose = finder.castView(view, R.id.txtChoose, "field 'txtChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    view = finder.findRequiredView(source, R.id.imgSelf, "field 'imgSelf'");
    target.imgSelf = finder.castView(view, R.id.imgSelf, "field 'imgSelf'");
    view = finder.findRequiredView(source, R.id.llSelf, "field 'llSelf'");
    target.llSelf = finder.castView(view, R.id.llSelf, "field 'llSelf'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.txtCates, "field 'txtCates'");
    target.txtCates = finder.castView(view, R.id.txtCates, "field 'txtCates'");
    // Tapping the category value runs chooseCate; the result comes back later through the
    // fragment's setCates, which rewrites this same view.
    view = finder.findRequiredView(source, R.id.txtCateValue, "field 'txtCateValue' and method 'chooseCate'");
    target.txtCateValue = finder.castView(view, R.id.txtCateValue, "field 'txtCateValue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCate();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerVideoCateName, "field 'recyclerVideoCateName'");
    target.recyclerVideoCateName = finder.castView(view, R.id.recyclerVideoCateName, "field 'recyclerVideoCateName'");
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    // Tapping publish runs publish, which either creates or updates the article; the debounce also
    // guards against firing two network requests from one double tap.
    view = finder.findRequiredView(source, R.id.txtPublish, "field 'txtPublish' and method 'publish'");
    target.txtPublish = finder.castView(view, R.id.txtPublish, "field 'txtPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    view = finder.findRequiredView(source, R.id.txtkeep, "field 'txtkeep'");
    target.txtkeep = finder.castView(view, R.id.txtkeep, "field 'txtkeep'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.backLl = null;
    target.titleTv = null;
    target.flTop = null;
    target.imgTopCenter = null;
    target.imgBack = null;
    target.txtChoose = null;
    target.imgSelf = null;
    target.llSelf = null;
    target.rlTop = null;
    target.txtCates = null;
    target.txtCateValue = null;
    target.recyclerVideoCateName = null;
    target.llCenter = null;
    target.txtPublish = null;
    target.txtkeep = null;
    target.llBottom = null;
  }
}

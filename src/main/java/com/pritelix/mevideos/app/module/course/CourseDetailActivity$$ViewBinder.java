/*
 * Looks up every view field of the course detail screen in the given source and stores it on the
 * target, attaches two click handlers, and later clears the fields again. bind runs the lookups in
 * order; a missing id or wrong view type stops it at that field. The two listener views are never
 * stored, and only their listeners reach the target. unbind nulls each field bind assigned but
 * leaves the listeners on the views, so it must follow bind.
 */
package com.pritelix.mevideos.app.module.course;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.course.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source through finder, so the same code serves any source the
   * finder can search. Fields must be assigned here before the target touches them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, and the quoted description names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.txtPlayTitle, "field 'txtPlayTitle'");
    // castView converts the view to the field's declared type. A type mismatch also fails with the
    // field named.
    target.txtPlayTitle = finder.castView(view, R.id.txtPlayTitle, "field 'txtPlayTitle'");
    view = finder.findRequiredView(source, R.id.imgRightMore, "field 'imgRightMore'");
    target.imgRightMore = finder.castView(view, R.id.imgRightMore, "field 'imgRightMore'");
    view = finder.findRequiredView(source, R.id.txtMoney, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txtMoney, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txtOldMonney, "field 'txtOldMonney'");
    target.txtOldMonney = finder.castView(view, R.id.txtOldMonney, "field 'txtOldMonney'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txtStatuss, "field 'txtStatuss'");
    target.txtStatuss = finder.castView(view, R.id.txtStatuss, "field 'txtStatuss'");
    view = finder.findRequiredView(source, R.id.txtSeeCount, "field 'txtSeeCount'");
    target.txtSeeCount = finder.castView(view, R.id.txtSeeCount, "field 'txtSeeCount'");
    view = finder.findRequiredView(source, R.id.txtSeeCounts, "field 'txtSeeCounts'");
    target.txtSeeCounts = finder.castView(view, R.id.txtSeeCounts, "field 'txtSeeCounts'");
    view = finder.findRequiredView(source, R.id.txtIsSee, "field 'txtIsSee'");
    target.txtIsSee = finder.castView(view, R.id.txtIsSee, "field 'txtIsSee'");
    view = finder.findRequiredView(source, R.id.imgTopCenter, "field 'imgTopCenter'");
    target.imgTopCenter = finder.castView(view, R.id.imgTopCenter, "field 'imgTopCenter'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.txtTitless, "field 'txtTitless'");
    target.txtTitless = finder.castView(view, R.id.txtTitless, "field 'txtTitless'");
    view = finder.findRequiredView(source, R.id.txtBuy, "field 'txtBuy'");
    target.txtBuy = finder.castView(view, R.id.txtBuy, "field 'txtBuy'");
    view = finder.findRequiredView(source, R.id.txtMoneyTit, "field 'txtMoneyTit'");
    target.txtMoneyTit = finder.castView(view, R.id.txtMoneyTit, "field 'txtMoneyTit'");
    view = finder.findRequiredView(source, R.id.txtLines, "field 'txtLines'");
    target.txtLines = finder.castView(view, R.id.txtLines, "field 'txtLines'");
    // These four fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
    target.rl_price = view;
    // The view with id viewLiness is stored in the field viewLine, and the error text uses the
    // field name.
    view = finder.findRequiredView(source, R.id.viewLiness, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.viewVideoAudio, "field 'viewVideoAudio'");
    target.viewVideoAudio = view;
    view = finder.findRequiredView(source, R.id.viewVideoCouse, "field 'viewVideoCouse'");
    target.viewVideoCouse = view;
    // Only the listener is attached to this view, and the description names the target method
    // rather than a field.
    view = finder.findRequiredView(source, R.id.llRightMore, "method 'rightMore'");
    // DebouncingOnClickListener ignores a repeat tap that comes before it re-arms itself on the
    // main thread, so one quick double tap calls rightMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view p0 is not forwarded because the target method takes no arguments.
        target.rightMore();
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftBack, "method 'llLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.llLeftBack();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.txtPlayTitle = null;
    target.imgRightMore = null;
    target.txtMoney = null;
    target.txtOldMonney = null;
    target.txtStatus = null;
    target.txtStatuss = null;
    target.txtSeeCount = null;
    target.txtSeeCounts = null;
    target.txtIsSee = null;
    target.imgTopCenter = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.txtTitless = null;
    target.txtBuy = null;
    target.txtMoneyTit = null;
    target.txtLines = null;
    target.rl_price = null;
    target.viewLine = null;
    target.viewVideoAudio = null;
    target.viewVideoCouse = null;
  }
}

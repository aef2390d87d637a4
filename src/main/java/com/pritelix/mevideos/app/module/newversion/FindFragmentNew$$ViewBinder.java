/*
 * Binds FindFragmentNew's layout views to the fragment's fields and clears them again. bind looks
 * up each view by its id in the source, checks its type and stores it in the matching field.
 * unbind sets each of those eleven fields back to null. After that, the fragment's network
 * callbacks find null fields and skip their UI updates.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.newversion.view.CustomeFindBottomView;
import com.pritelix.mevideos.app.module.newversion.view.CustomeFindheader;
import com.pritelix.mevideos.app.view.Custome;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.zhouwei.mzbanner.MZBannerView;

public class FindFragmentNew$$ViewBinder<T extends FindFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the source, and
    // castView fails with the same text if the view has a different type, so the first mismatched
    // view stops binding.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = (CustomeFindheader) finder.castView(view, R.id.headerView, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = (CustomeFindBottomView) finder.castView(view, R.id.bottomView, "field 'bottomView'");
    // The txtHome view is stored in the autoTextView field, so layout id and field name differ
    // here.
    view = finder.findRequiredView(source, R.id.txtHome, "field 'autoTextView'");
    target.autoTextView = (Custome) finder.castView(view, R.id.txtHome, "field 'autoTextView'");
    view = finder.findRequiredView(source, R.id.llRightSearch, "field 'llRightSearch'");
    target.llRightSearch = (RelativeLayout) finder.castView(view, R.id.llRightSearch, "field 'llRightSearch'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = (LinearLayout) finder.castView(view, R.id.header_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llBannerTop, "field 'llBannerTop'");
    target.llBannerTop = (LinearLayout) finder.castView(view, R.id.llBannerTop, "field 'llBannerTop'");
    view = finder.findRequiredView(source, R.id.llTopss, "field 'llTopss'");
    target.llTopss = (LinearLayout) finder.castView(view, R.id.llTopss, "field 'llTopss'");
    // The bannerViewss id is stored in mzBannerView.
    view = finder.findRequiredView(source, R.id.bannerViewss, "field 'mzBannerView'");
    target.mzBannerView = (MZBannerView) finder.castView(view, R.id.bannerViewss, "field 'mzBannerView'");
    view = finder.findRequiredView(source, R.id.swipe_content, "field 'swipe_content'");
    target.swipe_content = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_content, "field 'swipe_content'");
    view = finder.findRequiredView(source, R.id.netWorkStateView, "field 'netWorkStateView'");
    target.netWorkStateView = (NetworkStateView) finder.castView(view, R.id.netWorkStateView, "field 'netWorkStateView'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here, so any code running after unbinding must null-check
    // these views, as the fragment's request callbacks do.
    target.headerView = null;
    target.bottomView = null;
    target.autoTextView = null;
    target.llRightSearch = null;
    target.headerLayout = null;
    target.toolbar = null;
    target.llBannerTop = null;
    target.llTopss = null;
    target.mzBannerView = null;
    target.swipe_content = null;
    target.netWorkStateView = null;
  }
}

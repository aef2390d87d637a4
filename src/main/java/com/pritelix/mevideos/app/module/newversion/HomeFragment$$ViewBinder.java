/*
 * Binds HomeFragment's tab indicator, pager, menu image, rotating hint and search area to its
 * fields and clears them in unbind. The search area also gets a click listener that calls the
 * fragment's rightSearch. That listener filters out rapid repeat clicks.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.Custome;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_news, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.tab_layout_news, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager_news, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager_news, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imgMores, "field 'imgMores'");
    target.imgMores = (AppCompatImageView) finder.castView(view, R.id.imgMores, "field 'imgMores'");
    view = finder.findRequiredView(source, R.id.txtHome, "field 'autoTextView'");
    target.autoTextView = (Custome) finder.castView(view, R.id.txtHome, "field 'autoTextView'");
    // The description mentions the click method as well, so a failed lookup reports both the field
    // and the handler.
    view = finder.findRequiredView(source, R.id.llRightSearch, "field 'llRightSearch' and method 'rightSearch'");
    target.llRightSearch = (RelativeLayout) finder.castView(view, R.id.llRightSearch, "field 'llRightSearch'");
    // View keeps only one click listener, so whichever one is set last runs;
    // HomeFragment.initChildView also sets a listener on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewPager = null;
    target.imgMores = null;
    target.autoTextView = null;
    target.llRightSearch = null;
  }
}

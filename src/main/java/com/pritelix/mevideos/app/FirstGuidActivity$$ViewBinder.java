/*
 * Wires the guide screen's views to its fields and click handlers. bind looks up three required
 * views by id and casts them into the activity's fields, then attaches click listeners on three
 * more ids that call go, login and goHome. unbind clears the three fields.
 */
package com.pritelix.mevideos.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FirstGuidActivity$$ViewBinder<T extends FirstGuidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is
    // absent, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bannerViewss, "field 'mzBannerView'");
    target.mzBannerView = finder.castView(view, R.id.bannerViewss, "field 'mzBannerView'");
    view = finder.findRequiredView(source, R.id.mergetLogin, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.mergetLogin, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.llGo, "field 'llGo'");
    target.llGo = finder.castView(view, R.id.llGo, "field 'llGo'");
    view = finder.findRequiredView(source, R.id.txtGO, "method 'go'");
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
    // txtGo differs from txtGO only in letter case; they are separate ids bound to separate
    // handlers.
    view = finder.findRequiredView(source, R.id.txtGo, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.txtExprencise, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.mzBannerView = null;
    target.loginLayout = null;
    target.llGo = null;
  }
}

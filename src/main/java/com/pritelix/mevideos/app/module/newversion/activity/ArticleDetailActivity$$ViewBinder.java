/*
 * Connects the article detail screen to its layout for the ButterKnife library. `bind` finds each
 * view by resource id in `source`, casts it to the type of the matching field on `target`, and
 * stores it there. It also attaches click handlers that call `shares`, `sendTo` and `sendTwee` on
 * the target. `unbind` later sets the same view fields back to null. Binding must run before the
 * activity touches any of these fields.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * The generic bound lets one binder serve `ArticleDetailActivity` or any subclass. It assigns the
 * activity's package-private fields directly, which works only because both classes are in the
 * same package.
 */
public class ArticleDetailActivity$$ViewBinder<T extends com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single `view` variable is reused for every lookup. Each value is consumed by the cast or
    // listener right after it, before the next lookup overwrites it.
    View view;
    // Every lookup uses `findRequiredView`, so a missing id makes binding fail. The quoted text
    // names the field or method that needed the view, which helps trace a layout mismatch.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_exp, "field 'ivExp'");
    target.ivExp = finder.castView(view, R.id.iv_exp, "field 'ivExp'");
    // This view is bound twice over: it is stored in `llRightMore` and also becomes the click
    // target for `shares`. Its description string mentions both uses.
    view = finder.findRequiredView(source, R.id.llRightMore, "field 'llRightMore' and method 'shares'");
    target.llRightMore = finder.castView(view, R.id.llRightMore, "field 'llRightMore'");
    // `DebouncingOnClickListener` suppresses rapid repeated clicks. A burst of taps on the
    // top-right menu therefore opens the share dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shares();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.txtArticleTitles, "field 'txtArticleTitles'");
    target.txtArticleTitles = finder.castView(view, R.id.txtArticleTitles, "field 'txtArticleTitles'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'");
    target.txtTimes = finder.castView(view, R.id.txtTimes, "field 'txtTimes'");
    view = finder.findRequiredView(source, R.id.customBottomView, "field 'customBottomView'");
    target.customBottomView = finder.castView(view, R.id.customBottomView, "field 'customBottomView'");
    view = finder.findRequiredView(source, R.id.et_com, "field 'etCom'");
    target.etCom = finder.castView(view, R.id.et_com, "field 'etCom'");
    view = finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.imgCollect, "field 'imgCollect'");
    // The layout id `imgthumcountss` does not match the field name `imgthumcount`. Renaming either
    // one requires updating this line and the description string together.
    view = finder.findRequiredView(source, R.id.imgthumcountss, "field 'imgthumcount'");
    target.imgthumcount = finder.castView(view, R.id.imgthumcountss, "field 'imgthumcount'");
    view = finder.findRequiredView(source, R.id.llThumpCount, "field 'llThumpCount'");
    target.llThumpCount = finder.castView(view, R.id.llThumpCount, "field 'llThumpCount'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.txtCommentsCount, "field 'txtCommentsCount'");
    target.txtCommentsCount = finder.castView(view, R.id.txtCommentsCount, "field 'txtCommentsCount'");
    view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThuncount'");
    target.txtThuncount = finder.castView(view, R.id.txtThuncount, "field 'txtThuncount'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    view = finder.findRequiredView(source, R.id.txtInsert, "field 'txtInsert'");
    target.txtInsert = finder.castView(view, R.id.txtInsert, "field 'txtInsert'");
    // The layout container `fl_dynamic` is stored as `bottomInsertView`. It is the comment input
    // bar that the activity swaps with `rlBottomVMenus`.
    view = finder.findRequiredView(source, R.id.fl_dynamic, "field 'bottomInsertView'");
    target.bottomInsertView = finder.castView(view, R.id.fl_dynamic, "field 'bottomInsertView'");
    view = finder.findRequiredView(source, R.id.rlBottomVMenus, "field 'rlBottomVMenus'");
    target.rlBottomVMenus = finder.castView(view, R.id.rlBottomVMenus, "field 'rlBottomVMenus'");
    view = finder.findRequiredView(source, R.id.netWorkStateView, "field 'netWorkStateView'");
    target.netWorkStateView = finder.castView(view, R.id.netWorkStateView, "field 'netWorkStateView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.pro_bar, "field 'pro_bar'");
    target.pro_bar = finder.castView(view, R.id.pro_bar, "field 'pro_bar'");
    view = finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.imgV, "field 'imgV'");
    // `llSendToCom` and `ll_send` get only click handlers and no field. So `unbind` has nothing to
    // clear for them, and their listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.llSendToCom, "method 'sendTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'sendTwee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTwee();
      }
    });
  }

  /**
   * `unbind` nulls each field that `bind` assigned and leaves all click listeners in place. After
   * this, the activity's null checks on `netWorkStateView`, `pro_bar`, `imm`/`etCom` and
   * `customBottomView` decide whether its later callbacks touch views.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ivExp = null;
    target.llRightMore = null;
    target.ivEdit = null;
    target.tvEdit = null;
    target.rlEdit = null;
    target.txtArticleTitles = null;
    target.txtType = null;
    target.txtTimes = null;
    target.customBottomView = null;
    target.etCom = null;
    target.imgCollect = null;
    target.imgthumcount = null;
    target.llThumpCount = null;
    target.rlCollect = null;
    target.txtCommentsCount = null;
    target.txtThuncount = null;
    target.btSend = null;
    target.txtInsert = null;
    target.bottomInsertView = null;
    target.rlBottomVMenus = null;
    target.netWorkStateView = null;
    target.nestedScrollView = null;
    target.pro_bar = null;
    target.imgV = null;
  }
}

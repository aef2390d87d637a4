/*
 * Butter Knife binder for PlayAudioTitleView: bind finds each required view by id inside the
 * source layout and casts it to the field's type, failing with an exception when a view is missing
 * or of the wrong type. unbind nulls the same seven fields, so the target no longer holds the
 * views. The target fields must stay non-private for these direct assignments.
 */
package com.pritelix.mevideos.app.module.audio;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.CircleImageView;

public class PlayAudioTitleView$$ViewBinder<T extends PlayAudioTitleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One temporary is reused for every lookup; each value is cast before the next lookup
    // overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
    target.imgCover = (AppCompatImageView) finder.castView(view, R.id.imgCover, "field 'imgCover'");
    view = (View) finder.findRequiredView(source, R.id.imgCoverBg, "field 'imgCoverBg'");
    target.imgCoverBg = (AppCompatImageView) finder.castView(view, R.id.imgCoverBg, "field 'imgCoverBg'");
    view = (View) finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
    target.imgV = (AppCompatImageView) finder.castView(view, R.id.imgV, "field 'imgV'");
    view = (View) finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = (CircleImageView) finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = (View) finder.findRequiredView(source, R.id.txUserName, "field 'txUserName'");
    target.txUserName = (AppCompatTextView) finder.castView(view, R.id.txUserName, "field 'txUserName'");
    view = (View) finder.findRequiredView(source, R.id.txtCourseName, "field 'txtCourseName'");
    target.txtCourseName = (AppCompatTextView) finder.castView(view, R.id.txtCourseName, "field 'txtCourseName'");
    view = (View) finder.findRequiredView(source, R.id.rlcenter, "field 'rlcenter'");
    target.rlcenter = (RelativeLayout) finder.castView(view, R.id.rlcenter, "field 'rlcenter'");
  }

  /**
   * Run this before the layout is discarded so the target drops its view references.
   */
  @Override
  public void unbind(T target) {
    target.imgCover = null;
    target.imgCoverBg = null;
    target.imgV = null;
    target.imgUserHead = null;
    target.txUserName = null;
    target.txtCourseName = null;
    target.rlcenter = null;
  }
}

/*
 * Binds the views of a SeminarDetailActivity layout into that activity's fields and later clears
 * them. bind looks up each required view by its resource id in the given source, casts it to the
 * field's type and assigns it. unbind sets the same nine fields back to null so the views can be
 * released.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class SeminarDetailActivity$$ViewBinder<T extends SeminarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up a view the layout must contain, and the quoted field name
   * identifies the field in ButterKnife's error if it is missing. Two field names differ from
   * their ids: txtTitle comes from R.id.txtuserName and imageHearder from R.id.imgUserHead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtuserName, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtuserName, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtVideoCount, "field 'txtVideoCount'");
    target.txtVideoCount = (TextView) finder.castView(view, R.id.txtVideoCount, "field 'txtVideoCount'");
    view = finder.findRequiredView(source, R.id.txtSeeCount, "field 'txtSeeCount'");
    target.txtSeeCount = (TextView) finder.castView(view, R.id.txtSeeCount, "field 'txtSeeCount'");
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = (TextView) finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imageHearder'");
    target.imageHearder = (ImageView) finder.castView(view, R.id.imgUserHead, "field 'imageHearder'");
    view = finder.findRequiredView(source, R.id.collToolBar, "field 'collToolBar'");
    target.collToolBar = (CollapsingToolbarLayout) finder.castView(view, R.id.collToolBar, "field 'collToolBar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * This must clear exactly the fields that bind assigns, or a field added only to bind keeps
   * holding its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.txtTitle = null;
    target.txtVideoCount = null;
    target.txtSeeCount = null;
    target.txtDescription = null;
    target.imageHearder = null;
    target.collToolBar = null;
    target.appBarLayout = null;
  }
}

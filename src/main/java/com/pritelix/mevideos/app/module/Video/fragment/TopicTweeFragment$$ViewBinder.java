/*
 * Connects the fifteen @Bind fields of TopicTweeFragment to views in a layout, and later clears
 * them. bind looks up each id in source with the finder and casts the view to the field's declared
 * type. It covers the unsuffixed, Twee and Three slot groups, each with a title, user name, count,
 * label and cover. unbind nulls the same fifteen fields, so no view references outlive the layout.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class TopicTweeFragment$$ViewBinder<T extends TopicTweeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so a layout missing any of these ids fails here.
   * The quoted string names the field rather than the id, which matters because they differ:
   * txtName feeds txtTitle and imgs feeds imgCover.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtTitle'");
    // castView casts to the target field's type. A widget of another class under this id fails
    // here, and the error carries the field description.
    target.txtTitle = finder.castView(view, R.id.txtName, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtType, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThumpCount'");
    target.txtThumpCount = finder.castView(view, R.id.txtThuncount, "field 'txtThumpCount'");
    view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
    target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
    view = finder.findRequiredView(source, R.id.imgs, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.imgs, "field 'imgCover'");
    // The Twee group is filled by TopicTweeFragment.setDatas from list index 1.
    view = finder.findRequiredView(source, R.id.txtNameTwee, "field 'txtTitleTwee'");
    target.txtTitleTwee = finder.castView(view, R.id.txtNameTwee, "field 'txtTitleTwee'");
    view = finder.findRequiredView(source, R.id.txtTypeTwee, "field 'txtUserNameTwee'");
    target.txtUserNameTwee = finder.castView(view, R.id.txtTypeTwee, "field 'txtUserNameTwee'");
    view = finder.findRequiredView(source, R.id.txtThuncountTwee, "field 'txtThumpCountTwee'");
    target.txtThumpCountTwee = finder.castView(view, R.id.txtThuncountTwee, "field 'txtThumpCountTwee'");
    view = finder.findRequiredView(source, R.id.txtLabelTwee, "field 'txtLabelTwee'");
    target.txtLabelTwee = finder.castView(view, R.id.txtLabelTwee, "field 'txtLabelTwee'");
    view = finder.findRequiredView(source, R.id.imgsTwee, "field 'imgCoverTwee'");
    target.imgCoverTwee = finder.castView(view, R.id.imgsTwee, "field 'imgCoverTwee'");
    // The Three group is filled from list index 2.
    view = finder.findRequiredView(source, R.id.txtNameThree, "field 'txtTitleThree'");
    target.txtTitleThree = finder.castView(view, R.id.txtNameThree, "field 'txtTitleThree'");
    view = finder.findRequiredView(source, R.id.txtTypeThree, "field 'txtUserNameThree'");
    target.txtUserNameThree = finder.castView(view, R.id.txtTypeThree, "field 'txtUserNameThree'");
    view = finder.findRequiredView(source, R.id.txtThuncountThree, "field 'txtThumpCountThree'");
    target.txtThumpCountThree = finder.castView(view, R.id.txtThuncountThree, "field 'txtThumpCountThree'");
    view = finder.findRequiredView(source, R.id.txtLabelThree, "field 'txtLabelThree'");
    target.txtLabelThree = finder.castView(view, R.id.txtLabelThree, "field 'txtLabelThree'");
    view = finder.findRequiredView(source, R.id.imgsThree, "field 'imgCoverThree'");
    target.imgCoverThree = finder.castView(view, R.id.imgsThree, "field 'imgCoverThree'");
  }

  /**
   * Nulls the fields in bind order. A later setDatas call hits null views, and the exception is
   * swallowed by its catch.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtUserName = null;
    target.txtThumpCount = null;
    target.txtLabel = null;
    target.imgCover = null;
    target.txtTitleTwee = null;
    target.txtUserNameTwee = null;
    target.txtThumpCountTwee = null;
    target.txtLabelTwee = null;
    target.imgCoverTwee = null;
    target.txtTitleThree = null;
    target.txtUserNameThree = null;
    target.txtThumpCountThree = null;
    target.txtLabelThree = null;
    target.imgCoverThree = null;
  }
}

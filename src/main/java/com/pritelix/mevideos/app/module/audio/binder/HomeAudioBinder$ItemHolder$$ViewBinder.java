/*
 * Connects a HomeAudioBinder.ItemHolder to its row layout. bind looks up each required view by id
 * with the Finder, casts it to the holder field's type and assigns it; the two divider fields
 * line1 and line3 take the plain View with no cast. unbind sets the same sixteen fields back to
 * null so the holder releases the row views.
 */
package com.pritelix.mevideos.app.module.audio.binder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.CircleImageView;

public class HomeAudioBinder$ItemHolder$$ViewBinder<T extends HomeAudioBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field from the given string, when the id is not found in
   * source, so every id here must exist in the row layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewsss, "field 'viewsss'");
    // castView fails, naming the field, if the found view's class does not match the field type,
    // e.g. if the view at R.id.imgs is not an ImageView.
    target.viewsss = finder.castView(view, R.id.viewsss, "field 'viewsss'");
    view = finder.findRequiredView(source, R.id.imgs, "field 'imgs'");
    target.imgs = finder.castView(view, R.id.imgs, "field 'imgs'");
    view = finder.findRequiredView(source, R.id.txtLikes, "field 'txtLikes'");
    target.txtLikes = finder.castView(view, R.id.txtLikes, "field 'txtLikes'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
    target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
    target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.llFocusTop, "field 'llFocusTop'");
    target.llFocusTop = finder.castView(view, R.id.llFocusTop, "field 'llFocusTop'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtuserName, "field 'txtuserName'");
    target.txtuserName = finder.castView(view, R.id.txtuserName, "field 'txtuserName'");
    view = finder.findRequiredView(source, R.id.imgUserHeads, "field 'imgUserHeads'");
    target.imgUserHeads = finder.castView(view, R.id.imgUserHeads, "field 'imgUserHeads'");
    // line1 and line3 are declared as View in the holder, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
  }

  /**
   * unbind must clear exactly the fields bind set; adding a view to the holder means adding it to
   * both methods.
   */
  @Override
  public void unbind(T target) {
    target.viewsss = null;
    target.imgs = null;
    target.txtLikes = null;
    target.content = null;
    target.txtName = null;
    target.imgUserHead = null;
    target.txtLabel = null;
    target.txtType = null;
    target.rlTopssss = null;
    target.rlBottom = null;
    target.llFocusTop = null;
    target.txtTime = null;
    target.txtuserName = null;
    target.imgUserHeads = null;
    target.line1 = null;
    target.line3 = null;
  }
}

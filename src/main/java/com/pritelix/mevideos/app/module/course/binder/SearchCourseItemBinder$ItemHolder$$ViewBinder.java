/*
 * Wires the views of one search course card into the fields of SearchCourseItemBinder.ItemHolder.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name plus the $$ViewBinder suffix. It then calls bind with the holder's root view as the source.
 * bind looks up twenty layout ids in the inflated item and stores each view in the matching holder
 * field. unbind sets the same twenty fields back to null. The field types declared in ItemHolder
 * decide what each view is cast to, so the layout and the holder must agree.
 */
package com.pritelix.mevideos.app.module.course.binder;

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

public class SearchCourseItemBinder$ItemHolder$$ViewBinder<T extends SearchCourseItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line finds a view by id under source and casts it to the declared type of the target
   * field. findRequiredView throws an exception naming the quoted field if the id is absent.
   * castView throws the same way if the view has another type. So one missing or mistyped view
   * stops the whole bind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewsss = finder.castView((View) finder.findRequiredView(source, R.id.viewsss, "field 'viewsss'"), R.id.viewsss, "field 'viewsss'");
    target.imgs = finder.castView((View) finder.findRequiredView(source, R.id.imgs, "field 'imgs'"), R.id.imgs, "field 'imgs'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.txtName = finder.castView((View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'");
    target.imgssss = finder.castView((View) finder.findRequiredView(source, R.id.imgssss, "field 'imgssss'"), R.id.imgssss, "field 'imgssss'");
    target.txtThuncount = finder.castView((View) finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThuncount'"), R.id.txtThuncount, "field 'txtThuncount'");
    target.txtOldPrice = finder.castView((View) finder.findRequiredView(source, R.id.txtOldPrice, "field 'txtOldPrice'"), R.id.txtOldPrice, "field 'txtOldPrice'");
    // This is the only pair whose layout id, rl_price, differs from its field name, rlPrice.
    // Renaming either side means editing this line too.
    target.rlPrice = finder.castView((View) finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'"), R.id.rl_price, "field 'rlPrice'");
    target.rlssss = finder.castView((View) finder.findRequiredView(source, R.id.rlssss, "field 'rlssss'"), R.id.rlssss, "field 'rlssss'");
    target.rlcentssss = finder.castView((View) finder.findRequiredView(source, R.id.rlcentssss, "field 'rlcentssss'"), R.id.rlcentssss, "field 'rlcentssss'");
    target.imgUserHead = finder.castView((View) finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'"), R.id.imgUserHead, "field 'imgUserHead'");
    target.txtNamesss = finder.castView((View) finder.findRequiredView(source, R.id.txtNamesss, "field 'txtNamesss'"), R.id.txtNamesss, "field 'txtNamesss'");
    target.txtCourseCount = finder.castView((View) finder.findRequiredView(source, R.id.txtCourseCount, "field 'txtCourseCount'"), R.id.txtCourseCount, "field 'txtCourseCount'");
    target.rlTopssss = finder.castView((View) finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'"), R.id.rlTopssss, "field 'rlTopssss'");
    target.rlTops = finder.castView((View) finder.findRequiredView(source, R.id.rlTops, "field 'rlTops'"), R.id.rlTops, "field 'rlTops'");
    target.llFocusTop = finder.castView((View) finder.findRequiredView(source, R.id.llFocusTop, "field 'llFocusTop'"), R.id.llFocusTop, "field 'llFocusTop'");
    target.txtTime = finder.castView((View) finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'"), R.id.txtTime, "field 'txtTime'");
    target.txtuserName = finder.castView((View) finder.findRequiredView(source, R.id.txtuserName, "field 'txtuserName'"), R.id.txtuserName, "field 'txtuserName'");
    target.imgUserHeads = finder.castView((View) finder.findRequiredView(source, R.id.imgUserHeads, "field 'imgUserHeads'"), R.id.imgUserHeads, "field 'imgUserHeads'");
    target.imgFlag = finder.castView((View) finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'"), R.id.imgFlag, "field 'imgFlag'");
  }

  /**
   * Clears every reference set in bind, in the same order, so the holder no longer points at the
   * views. Any field read after this returns null.
   */
  @Override
  public void unbind(T target) {
    target.viewsss = null;
    target.imgs = null;
    target.content = null;
    target.txtName = null;
    target.imgssss = null;
    target.txtThuncount = null;
    target.txtOldPrice = null;
    target.rlPrice = null;
    target.rlssss = null;
    target.rlcentssss = null;
    target.imgUserHead = null;
    target.txtNamesss = null;
    target.txtCourseCount = null;
    target.rlTopssss = null;
    target.rlTops = null;
    target.llFocusTop = null;
    target.txtTime = null;
    target.txtuserName = null;
    target.imgUserHeads = null;
    target.imgFlag = null;
  }
}

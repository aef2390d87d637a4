/*
 * Connects the fields of FindCourseHot.ItemHolder to the views of a course row. ButterKnife.bind
 * in the holder's constructor reaches bind with the inflated row as source. Each of the 22 fields
 * is looked up by id and cast to its declared type, and unbind sets all 22 back to null. A new
 * holder field needs a matching lookup here and a matching reset in unbind.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindCourseHot$ItemHolder$$ViewBinder<T extends FindCourseHot.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the row lacks the id, so every id listed
    // here must exist in the layout. castView fails the same way if the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.viewsss, "field 'viewsss'");
    target.viewsss = finder.castView(view, R.id.viewsss, "field 'viewsss'");
    view = finder.findRequiredView(source, R.id.imgs, "field 'imgs'");
    target.imgs = finder.castView(view, R.id.imgs, "field 'imgs'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.imgssss, "field 'imgssss'");
    target.imgssss = finder.castView(view, R.id.imgssss, "field 'imgssss'");
    view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThuncount'");
    target.txtThuncount = finder.castView(view, R.id.txtThuncount, "field 'txtThuncount'");
    view = finder.findRequiredView(source, R.id.txtOldPrice, "field 'txtOldPrice'");
    target.txtOldPrice = finder.castView(view, R.id.txtOldPrice, "field 'txtOldPrice'");
    // The layout id rl_price feeds the field rlPrice. The quoted text uses the field name, so
    // error messages name the Java field, not the id.
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
    target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
    view = finder.findRequiredView(source, R.id.rlssss, "field 'rlssss'");
    target.rlssss = finder.castView(view, R.id.rlssss, "field 'rlssss'");
    view = finder.findRequiredView(source, R.id.rlcentssss, "field 'rlcentssss'");
    target.rlcentssss = finder.castView(view, R.id.rlcentssss, "field 'rlcentssss'");
    // castView converts to the holder's declared types, so in the layout imgUserHead must be a
    // CircleImageView and, further down, imgFlag an AppCompatImageView.
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.txtNamesss, "field 'txtNamesss'");
    target.txtNamesss = finder.castView(view, R.id.txtNamesss, "field 'txtNamesss'");
    view = finder.findRequiredView(source, R.id.txtCourseCount, "field 'txtCourseCount'");
    target.txtCourseCount = finder.castView(view, R.id.txtCourseCount, "field 'txtCourseCount'");
    view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
    target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
    view = finder.findRequiredView(source, R.id.rlTops, "field 'rlTops'");
    target.rlTops = finder.castView(view, R.id.rlTops, "field 'rlTops'");
    view = finder.findRequiredView(source, R.id.llFocusTop, "field 'llFocusTop'");
    target.llFocusTop = finder.castView(view, R.id.llFocusTop, "field 'llFocusTop'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtuserName, "field 'txtuserName'");
    target.txtuserName = finder.castView(view, R.id.txtuserName, "field 'txtuserName'");
    view = finder.findRequiredView(source, R.id.imgUserHeads, "field 'imgUserHeads'");
    target.imgUserHeads = finder.castView(view, R.id.imgUserHeads, "field 'imgUserHeads'");
    view = finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.imgFlag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.llTops, "field 'llTops'");
    target.llTops = finder.castView(view, R.id.llTops, "field 'llTops'");
    // viewBottom is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing each field lets the holder drop its references to the row's views; the list mirrors
    // bind one for one.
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
    target.llTops = null;
    target.viewBottom = null;
  }
}

/*
 * Finds each of the six views that a CourseListChildBinder.ItemHolder needs in its row layout and
 * stores them in the holder's package-private fields. unbind clears those fields again.
 * ButterKnife.bind runs this from ItemHolder's constructor. A row layout that lacks one of these
 * ids, or holds a view of another class under one, therefore throws as soon as the holder is
 * built.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CourseListChildBinder$ItemHolder$$ViewBinder<T extends CourseListChildBinder.ItemHolder>
  implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // findRequiredView throws instead of returning null when the id is absent, and castView checks
    // the class. The quoted field name only labels that error.
    holder.imgLike = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgLike, "field 'imgLike'"), R.id.imgLike, "field 'imgLike'"));
    holder.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    holder.txtTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'"), R.id.txtTime, "field 'txtTime'"));
    holder.imgNoSee = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgNoSee, "field 'imgNoSee'"), R.id.imgNoSee, "field 'imgNoSee'"));
    holder.rlTop = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'"), R.id.rlTop, "field 'rlTop'"));
    holder.txtSeess = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtSeess, "field 'txtSeess'"), R.id.txtSeess, "field 'txtSeess'"));
  }

  @Override
  public void unbind(T holder)
  {
    // Clears every reference set in bind, so the holder stops pointing at the row's views.
    holder.imgLike = null;
    holder.tvName = null;
    holder.txtTime = null;
    holder.imgNoSee = null;
    holder.rlTop = null;
    holder.txtSeess = null;
  }
}

/*
 * Looks up the five views of a course-list row by id and stores them in an ItemHolder's fields,
 * then clears those fields again on unbind.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CourseListBinder$ItemHolder$$ViewBinder<T extends CourseListBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field name
    // is used in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgLike, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.imgLike, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    // The nested list must be bound here because ItemHolder's constructor configures recyclerView
    // right after ButterKnife.bind returns.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row's views.
    target.tvName = null;
    target.imgLike = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.rlRight = null;
  }
}

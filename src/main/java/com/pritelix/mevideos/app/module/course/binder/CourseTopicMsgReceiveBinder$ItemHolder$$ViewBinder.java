/*
 * Fills the five view fields of a CourseTopicMsgReceiveBinder.ItemHolder from its row layout when
 * the holder is built, and nulls them in unbind. Every lookup is required, so a missing id or a
 * view of the wrong class throws instead of leaving a field null. That lets onBindViewHolder use
 * each field without checks.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class CourseTopicMsgReceiveBinder$ItemHolder$$ViewBinder<T extends CourseTopicMsgReceiveBinder.ItemHolder>
  implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.textViewContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtContent, "field 'textViewContent'"), R.id.txtContent, "field 'textViewContent'"));
    holder.txtTimes = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'"), R.id.txtTimes, "field 'txtTimes'"));
    holder.tv_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'"));
    holder.txtAuthor = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor'"), R.id.txtAuthor, "field 'txtAuthor'"));
    holder.cv_img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.cv_img, "field 'cv_img'"), R.id.cv_img, "field 'cv_img'"));
  }

  @Override
  public void unbind(T holder)
  {
    // Drops every view reference set in bind.
    holder.textViewContent = null;
    holder.txtTimes = null;
    holder.tv_name = null;
    holder.txtAuthor = null;
    holder.cv_img = null;
  }
}

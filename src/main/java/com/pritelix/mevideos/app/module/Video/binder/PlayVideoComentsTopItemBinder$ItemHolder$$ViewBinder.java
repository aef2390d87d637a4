/*
 * Connects each of the ten view fields of PlayVideoComentsTopItemBinder.ItemHolder to a view in
 * the row layout by resource id, and clears them again on unbind. ButterKnife.bind(this, itemView)
 * in the holder's constructor runs bind. For each field, findRequiredView looks the id up and
 * castView casts the view to the field's declared type. The quoted text names the field in the
 * error raised when a view is missing.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class PlayVideoComentsTopItemBinder$ItemHolder$$ViewBinder<T extends PlayVideoComentsTopItemBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the layout must contain all ten ids or binding fails before
        // the holder is usable.
        view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
        target.cvImg = finder.castView(view, R.id.cv_img, "field 'cvImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.txtTimes, "field 'txtTimes'");
        target.txtTimes = finder.castView(view, R.id.txtTimes, "field 'txtTimes'");
        view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
        target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
        view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
        target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
        view = finder.findRequiredView(source, R.id.llThumpCount, "field 'llThumpCount'");
        target.llThumpCount = finder.castView(view, R.id.llThumpCount, "field 'llThumpCount'");
        // The layout id is imgLike but the field is imglike (lower-case l), so a rename must keep
        // both sides in step.
        view = finder.findRequiredView(source, R.id.imgLike, "field 'imglike'");
        target.imglike = finder.castView(view, R.id.imgLike, "field 'imglike'");
        view = finder.findRequiredView(source, R.id.txtHotComments, "field 'txtHotComments'");
        target.txtHotComments = finder.castView(view, R.id.txtHotComments, "field 'txtHotComments'");
        view = finder.findRequiredView(source, R.id.txtDelete, "field 'txtDelete'");
        target.txtDelete = finder.castView(view, R.id.txtDelete, "field 'txtDelete'");
        view = finder.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor'");
        target.txtAuthor = finder.castView(view, R.id.txtAuthor, "field 'txtAuthor'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field assigned in bind, so the holder stops pointing at the views after
        // unbind.
        target.cvImg = null;
        target.tvName = null;
        target.txtTimes = null;
        target.txtContent = null;
        target.txtPlayCount = null;
        target.llThumpCount = null;
        target.imglike = null;
        target.txtHotComments = null;
        target.txtDelete = null;
        target.txtAuthor = null;
    }
}

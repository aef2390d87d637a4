/*
 * Connects the seven view fields of PlayVideoComentsTweeTopBinder.ItemHolder to views in the
 * header layout by resource id, and clears them on unbind. The holder's ButterKnife.bind call runs
 * bind. For each field, findRequiredView looks up the id and castView casts it to the field's
 * type, so every id must exist in the layout.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class PlayVideoComentsTweeTopBinder$ItemHolder$$ViewBinder<T extends PlayVideoComentsTweeTopBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The id imgLike feeds the field imglike, whose name differs in case.
        view = finder.findRequiredView(source, R.id.imgLike, "field 'imglike'");
        target.imglike = finder.castView(view, R.id.imgLike, "field 'imglike'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, so the holder drops its view references.
        target.cvImg = null;
        target.tvName = null;
        target.txtTimes = null;
        target.txtContent = null;
        target.txtPlayCount = null;
        target.llThumpCount = null;
        target.imglike = null;
    }
}

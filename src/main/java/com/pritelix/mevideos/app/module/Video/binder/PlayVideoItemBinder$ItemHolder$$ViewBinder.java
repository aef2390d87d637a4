/*
 * Connects the seven view fields of PlayVideoItemBinder.ItemHolder to views in
 * item_searchvideo_list by resource id, and clears them on unbind. The holder's ButterKnife.bind
 * call runs bind. For each field, findRequiredView looks up the id and castView casts it to the
 * field's type.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class PlayVideoItemBinder$ItemHolder$$ViewBinder<T extends PlayVideoItemBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Several field names differ from their ids. txtName fills txtTitle, txtType fills
        // txtUserName, txtThuncount fills txtThumpCount, imgs fills imgCover and viewsss fills
        // txtViewsss. Change the id and the field together.
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtName, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txtType, "field 'txtUserName'");
        view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThumpCount'");
        target.txtThumpCount = finder.castView(view, R.id.txtThuncount, "field 'txtThumpCount'");
        view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
        target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
        view = finder.findRequiredView(source, R.id.imgs, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.imgs, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.viewsss, "field 'txtViewsss'");
        target.txtViewsss = finder.castView(view, R.id.viewsss, "field 'txtViewsss'");
        view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
        target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, so the holder drops its view references.
        target.txtTitle = null;
        target.txtUserName = null;
        target.txtThumpCount = null;
        target.txtLabel = null;
        target.imgCover = null;
        target.txtViewsss = null;
        target.rlTopssss = null;
    }
}

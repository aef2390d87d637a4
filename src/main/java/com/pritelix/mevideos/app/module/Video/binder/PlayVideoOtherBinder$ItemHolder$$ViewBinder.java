/*
 * Fills the five view fields of `PlayVideoOtherBinder.ItemHolder` from the inflated item layout
 * and clears them again. `bind` runs for each holder when its constructor calls
 * `ButterKnife.bind`. Each field is located by its resource id, then cast to the field's declared
 * view type. `unbind` sets the same five fields to null, so the holder stops referencing the
 * views.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class PlayVideoOtherBinder$ItemHolder$$ViewBinder<T extends PlayVideoOtherBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgs, "field 'imgs'");
        target.imgs = finder.castView(view, R.id.imgs, "field 'imgs'");
        view = finder.findRequiredView(source, R.id.txtLikes, "field 'txtLikes'");
        target.txtLikes = finder.castView(view, R.id.txtLikes, "field 'txtLikes'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.rlCenter, "field 'rlCenter'");
        target.rlCenter = finder.castView(view, R.id.rlCenter, "field 'rlCenter'");
    }

    @Override
    public void unbind(T target) {
        target.imgs = null;
        target.txtLikes = null;
        target.content = null;
        target.txtName = null;
        target.rlCenter = null;
    }
}

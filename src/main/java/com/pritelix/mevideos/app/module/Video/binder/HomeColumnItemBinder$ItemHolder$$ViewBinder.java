/*
 * Wires the seven view fields of HomeColumnItemBinder.ItemHolder to the views in its item layout,
 * and clears them again. bind resolves each field in turn: it finds the view by its resource id,
 * then casts it to the field's type. unbind sets the same seven fields to null so the holder drops
 * its view references.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class HomeColumnItemBinder$ItemHolder$$ViewBinder<T extends HomeColumnItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from
        // source, so every one of these ids must exist in the layout. castView then casts the view
        // to the field's type and reports the same description if the type does not fit.
        view = finder.findRequiredView(source, R.id.imgs, "field 'imgs'");
        target.imgs = finder.castView(view, R.id.imgs, "field 'imgs'");
        view = finder.findRequiredView(source, R.id.txtLikes, "field 'txtLikes'");
        target.txtLikes = finder.castView(view, R.id.txtLikes, "field 'txtLikes'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
        target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
        target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
        view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
        target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
    }

    /**
     * Nulls exactly the fields bind assigned, so a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.imgs = null;
        target.txtLikes = null;
        target.content = null;
        target.txtName = null;
        target.txtDescription = null;
        target.txtType = null;
        target.rlTopssss = null;
    }
}

/*
 * Binds `PublishBinder.ItemHolder`'s two fields from the category-name layout and clears them
 * again. The field names differ from their ids: `txtCateName` fills `textView` and `rlContent`
 * fills `relativeLayout`.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class PublishBinder$ItemHolder$$ViewBinder<T extends PublishBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtCateName, "field 'textView'");
        target.textView = finder.castView(view, R.id.txtCateName, "field 'textView'");
        view = finder.findRequiredView(source, R.id.rlContent, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.rlContent, "field 'relativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls both fields that `bind` set.
        target.textView = null;
        target.relativeLayout = null;
    }
}

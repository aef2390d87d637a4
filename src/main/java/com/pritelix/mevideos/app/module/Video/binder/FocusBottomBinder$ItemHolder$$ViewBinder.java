/*
 * ButterKnife view binder for FocusBottomBinder.ItemHolder: bind fills its four view fields from
 * the inflated card, and unbind clears them again. ItemHolder's constructor triggers bind through
 * ButterKnife.bind.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FocusBottomBinder$ItemHolder$$ViewBinder<T extends FocusBottomBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing and names the field in its message; castView
        // then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.txtUsernames, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtUsernames, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.userheads, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.userheads, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.imgIsFocus, "field 'imgIsFocus'");
        target.imgIsFocus = finder.castView(view, R.id.imgIsFocus, "field 'imgIsFocus'");
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its view references.
        target.txtName = null;
        target.imgHead = null;
        target.imgIsFocus = null;
        target.rlTop =null;
    }
}

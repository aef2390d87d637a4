/*
 * Binds FocusedTopUserBinder.ItemHolder's only field, userList, to the view with id recycler_view,
 * which findRequiredView requires to exist.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FocusedTopUserBinder$ItemHolder$$ViewBinder<T extends FocusedTopUserBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'userList'");
        target.userList = finder.castView(view, R.id.recycler_view, "field 'userList'");
    }

    /**
     * Clears the only reference that bind set.
     */
    @Override
    public void unbind(T target) {
        target.userList = null;
    }
}

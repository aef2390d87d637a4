/*
 * Connects BeautifuBinder.ItemHolder's two view fields to the inflated row by finding the required
 * views tv_name1 and rl_all and casting them, then clears both fields on unbind.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class BeautifuBinder$ItemHolder$$ViewBinder<T extends BeautifuBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field name is passed as the description for the lookup and cast, so the error names
        // the field if the view is missing or has the wrong type.
        target.txtNames = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name1, "field 'txtNames'"), R.id.tv_name1, "field 'txtNames'");
        target.rl_all = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'"), R.id.rl_all, "field 'rl_all'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.txtNames = null;
        target.rl_all = null;
    }
}

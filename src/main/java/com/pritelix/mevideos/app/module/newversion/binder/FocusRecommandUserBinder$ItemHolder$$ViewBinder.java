/*
 * Looks up each view of a FocusRecommandUserBinder.ItemHolder by resource id in the given source
 * and stores it in the holder's matching field, and nulls those fields again on unbind.
 * ButterKnife.bind in the holder's constructor is what routes here, so the fields are filled
 * before that constructor goes on to configure userList.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FocusRecommandUserBinder$ItemHolder$$ViewBinder<T extends FocusRecommandUserBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing, so every id below must exist in the
     * include_recommand layout. castView then converts the found view to the field's declared
     * type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The layout id commendlistView fills the userList field. The quoted text only names the
        // field in the error message.
        view = (View) finder.findRequiredView(source, R.id.commendlistView, "field 'userList'");
        target.userList = finder.castView(view, R.id.commendlistView, "field 'userList'");
        // viess is declared as a plain View, so it is stored without a castView step.
        view = (View) finder.findRequiredView(source, R.id.viess, "field 'viess'");
        target.viess = view;
        view = (View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        // The iv_point view goes into the TextView field ivPoint, which the outer binder restyles
        // as its follow button.
        view = (View) finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
        target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
        view = (View) finder.findRequiredView(source, R.id.tops, "field 'tops'");
        target.tops = finder.castView(view, R.id.tops, "field 'tops'");
        view = (View) finder.findRequiredView(source, R.id.txtSee, "field 'txtSee'");
        target.txtSee = finder.castView(view, R.id.txtSee, "field 'txtSee'");
        view = (View) finder.findRequiredView(source, R.id.rlFocusLayout, "field 'rlFocusLayout'");
        target.rlFocusLayout = finder.castView(view, R.id.rlFocusLayout, "field 'rlFocusLayout'");
        view = (View) finder.findRequiredView(source, R.id.rlRecommend, "field 'rlRecommend'");
        target.rlRecommend = finder.castView(view, R.id.rlRecommend, "field 'rlRecommend'");
    }

    /**
     * Clears every reference that bind set, in the same field order.
     */
    @Override
    public void unbind(T target) {
        target.userList = null;
        target.viess = null;
        target.textView3 = null;
        target.ivPoint = null;
        target.tops = null;
        target.txtSee = null;
        target.rlFocusLayout = null;
        target.rlRecommend = null;
    }
}

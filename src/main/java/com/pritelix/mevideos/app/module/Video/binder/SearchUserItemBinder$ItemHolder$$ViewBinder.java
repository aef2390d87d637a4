/*
 * Connects the fields of SearchUserItemBinder.ItemHolder to the views of an inflated user row
 * through ButterKnife's Finder, and clears them on unbind. bind looks up each id with
 * findRequiredView, which fails with the quoted field description if the id is absent, and then
 * casts the view to the field's declared type. unbind sets the same nine fields to null so the
 * holder no longer references the views.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.FocusView;

public class SearchUserItemBinder$ItemHolder$$ViewBinder<T extends SearchUserItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only describes the target field; ButterKnife puts it in the error it
        // raises when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
        target.cvImg = (CircleImageView) finder.castView(view, R.id.cv_img, "field 'cvImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.videos_num, "field 'videosNum'");
        target.videosNum = (TextView) finder.castView(view, R.id.videos_num, "field 'videosNum'");
        view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
        target.fansNum = (TextView) finder.castView(view, R.id.fans_num, "field 'fansNum'");
        view = finder.findRequiredView(source, R.id.txtSinture, "field 'txtSinture'");
        target.txtSinture = (TextView) finder.castView(view, R.id.txtSinture, "field 'txtSinture'");
        view = finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
        target.imgV = (AppCompatImageView) finder.castView(view, R.id.imgV, "field 'imgV'");
        // The ids are easy to confuse: focussView fills focusView and focussViews fills imgFocus,
        // and imgFocus is the view that SearchUserItemBinder uses as the follow button.
        view = finder.findRequiredView(source, R.id.focussView, "field 'focusView'");
        target.focusView = (FocusView) finder.castView(view, R.id.focussView, "field 'focusView'");
        view = finder.findRequiredView(source, R.id.focussViews, "field 'imgFocus'");
        target.imgFocus = (ImageView) finder.castView(view, R.id.focussViews, "field 'imgFocus'");
        view = finder.findRequiredView(source, R.id.llTops, "field 'llTops'");
        target.llTops = (LinearLayout) finder.castView(view, R.id.llTops, "field 'llTops'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned; a field added to bind must also be cleared
        // here.
        target.cvImg = null;
        target.tvName = null;
        target.videosNum = null;
        target.fansNum = null;
        target.txtSinture = null;
        target.imgV = null;
        target.focusView = null;
        target.imgFocus = null;
        target.llTops = null;
    }
}

/*
 * Connects the eight view fields of `RecommendBinder.ItemHolder` to the user-row layout and
 * releases them. `bind` looks up each id as a required view and casts it to the field's type.
 * Several field names do not match their ids: `cv_img` becomes `cvImg`, `tv_name` becomes
 * `tvName`, `videos_num` becomes `videosNum`, `fans_num` becomes `fansNum`, `focussView` becomes
 * `focusView` and `focussViews` becomes `imgFocus`. `unbind` nulls all eight fields so the holder
 * drops its view references.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class RecommendBinder$ItemHolder$$ViewBinder<T extends RecommendBinder.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cv_img, "field 'cvImg'");
        target.cvImg = finder.castView(view, R.id.cv_img, "field 'cvImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.videos_num, "field 'videosNum'");
        target.videosNum = finder.castView(view, R.id.videos_num, "field 'videosNum'");
        view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
        target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
        // The id `focussView` fills `focusView`, while the similar id `focussViews` fills
        // `imgFocus`, the follow toggle icon that `RecommendBinder` uses.
        view = finder.findRequiredView(source, R.id.focussView, "field 'focusView'");
        target.focusView = finder.castView(view, R.id.focussView, "field 'focusView'");
        view = finder.findRequiredView(source, R.id.focussViews, "field 'imgFocus'");
        target.imgFocus = finder.castView(view, R.id.focussViews, "field 'imgFocus'");
        view = finder.findRequiredView(source, R.id.txtSinture, "field 'txtSinture'");
        target.txtSinture = finder.castView(view, R.id.txtSinture, "field 'txtSinture'");
        view = finder.findRequiredView(source, R.id.imgV, "field 'imgV'");
        target.imgV = finder.castView(view, R.id.imgV, "field 'imgV'");
    }

    @Override
    public void unbind(T target) {
        // Clears the eight fields in the order `bind` set them.
        target.cvImg = null;
        target.tvName = null;
        target.videosNum = null;
        target.fansNum = null;
        target.focusView = null;
        target.imgFocus = null;
        target.txtSinture = null;
        target.imgV = null;
    }
}

/*
 * Fills the fields of SearchVideoItemBinder.ItemHolder from an inflated video row through
 * ButterKnife's Finder, and clears them again on unbind. Every lookup is required, so a layout
 * missing any of the ten ids fails at bind time with the quoted field description. Several field
 * names differ from their ids; for example, txtUserName comes from txtType and txtTime from
 * txtCourseCount.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class SearchVideoItemBinder$ItemHolder$$ViewBinder<T extends SearchVideoItemBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title field is bound to the view with id txtName, not an id named after the field.
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtTitle'");
        target.txtTitle = (TextView) finder.castView(view, R.id.txtName, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtUserName'");
        target.txtUserName = (TextView) finder.castView(view, R.id.txtType, "field 'txtUserName'");
        view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThumpCount'");
        target.txtThumpCount = (TextView) finder.castView(view, R.id.txtThuncount, "field 'txtThumpCount'");
        view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
        target.txtLabel = (TextView) finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
        // The cover image comes from id imgs and, on the next line, txtViewsss comes from id
        // viewsss.
        view = finder.findRequiredView(source, R.id.imgs, "field 'imgCover'");
        target.imgCover = (ImageView) finder.castView(view, R.id.imgs, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.viewsss, "field 'txtViewsss'");
        target.txtViewsss = (TextView) finder.castView(view, R.id.viewsss, "field 'txtViewsss'");
        // rlTopssss is the row container whose layout params SearchVideoItemBinder replaces for
        // type 2.
        view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
        target.rlTopssss = (RelativeLayout) finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
        view = finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'");
        target.imgFlag = (AppCompatImageView) finder.castView(view, R.id.imgFlag, "field 'imgFlag'");
        view = finder.findRequiredView(source, R.id.txtCourseCount, "field 'txtTime'");
        target.txtTime = (TextView) finder.castView(view, R.id.txtCourseCount, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.rlTimes, "field 'rlTimes'");
        target.rlTimes = (RelativeLayout) finder.castView(view, R.id.rlTimes, "field 'rlTimes'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same ten fields that bind assigned, so the holder no longer references the
        // row's views.
        target.txtTitle = null;
        target.txtUserName = null;
        target.txtThumpCount = null;
        target.txtLabel = null;
        target.imgCover = null;
        target.txtViewsss = null;
        target.rlTopssss = null;
        target.imgFlag = null;
        target.txtTime = null;
        target.rlTimes = null;
    }
}

/*
 * Attaches the views of a CoursePlayActivity to its fields and click handlers, and detaches them
 * again. bind finds each required view in the source and casts it to the field's type. It stores
 * each one on the target and gives the title and the send button debouncing listeners that call
 * show and btnSend. unbind nulls the same five fields, so bind must have run before the activity
 * reads any of them.
 */
package com.pritelix.mevideos.app.module.course;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.course.view.CustomeCourseView;
import com.ft.player.libs.FtPlayerView;

public class CoursePlayActivity$$ViewBinder<T extends CoursePlayActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id in the layout
        // reports every binding that needed it.
        view = finder.findRequiredView(source, R.id.txtPlayTitle, "field 'txtPlayTitle' and method 'show'");
        target.txtPlayTitle = finder.castView(view, R.id.txtPlayTitle, "field 'txtPlayTitle'");
        // A debouncing listener, so a quick double tap does not run show twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.show();
            }
        });
        target.customeCourseView = finder.castView(finder.findRequiredView(source, R.id.customeCourseView, "field 'customeCourseView'"), R.id.customeCourseView, "field 'customeCourseView'");
        target.ftView = finder.castView(finder.findRequiredView(source, R.id.ftView, "field 'ftView'"), R.id.ftView, "field 'ftView'");
        target.llcomments = finder.castView(finder.findRequiredView(source, R.id.llcomments, "field 'llcomments'"), R.id.llcomments, "field 'llcomments'");
        target.et_com = finder.castView(finder.findRequiredView(source, R.id.et_com, "field 'et_com'"), R.id.et_com, "field 'et_com'");
        // The send button is bound only to a method, so its view is looked up but never stored on
        // the target.
        view = finder.findRequiredView(source, R.id.bt_send, "method 'btnSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSend();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners stay attached to their
        // views.
        target.txtPlayTitle = null;
        target.customeCourseView = null;
        target.ftView = null;
        target.llcomments = null;
        target.et_com = null;
    }
}

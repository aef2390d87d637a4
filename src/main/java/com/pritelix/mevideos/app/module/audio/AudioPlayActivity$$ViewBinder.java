/*
 * Connects AudioPlayActivity to its layout. bind looks up each required view by id inside source,
 * casts it into the matching activity field, and attaches a click listener to eight of those views
 * that forwards to an activity method. unbind then drops all thirty field references again. Every
 * field is written directly on the target, so the activity has to keep them non-private and in the
 * same package.
 */
package com.pritelix.mevideos.app.module.audio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;

/**
 * The bound T accepts AudioPlayActivity or a subclass, because the binder only touches fields and
 * methods declared on AudioPlayActivity itself.
 */
public class AudioPlayActivity$$ViewBinder<T extends AudioPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is attached to source, because every lookup is required. When an id
   * is absent from the hierarchy, the finder fails with the quoted description naming the field
   * and method, rather than leaving a null field. The activity can therefore rely on every bound
   * field being non-null until unbind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is both a field and a click target is found once and reused for the cast and the
    // listener, so both refer to the same instance.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending. This
    // keeps a quick double tap from calling the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.imgRightMore, "field 'imgRightMore' and method 'more'");
    target.imgRightMore = finder.castView(view, R.id.imgRightMore, "field 'imgRightMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // Views with no click handler are looked up and cast in one expression. castView checks the
    // view against the field's declared type and reports the quoted field name on a mismatch.
    target.imgCover = finder.castView(finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'"), R.id.imgCover, "field 'imgCover'");
    // Ids do not always match field names: text_view_progress fills currentTime here, and
    // pw_spinner fills spinner further down.
    target.currentTime = finder.castView(finder.findRequiredView(source, R.id.text_view_progress, "field 'currentTime'"), R.id.text_view_progress, "field 'currentTime'");
    target.txtDuration = finder.castView(finder.findRequiredView(source, R.id.text_view_duration, "field 'txtDuration'"), R.id.text_view_duration, "field 'txtDuration'");
    target.rlTops = finder.castView(finder.findRequiredView(source, R.id.rlTops, "field 'rlTops'"), R.id.rlTops, "field 'rlTops'");
    target.seekBar = finder.castView(finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
    target.layoutProgress = finder.castView(finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'"), R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.button_play_timing, "field 'buttonPlayTiming' and method 'button_play_timing'");
    target.buttonPlayTiming = finder.castView(view, R.id.button_play_timing, "field 'buttonPlayTiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_play_timing();
      }
    });
    view = finder.findRequiredView(source, R.id.button_play_last, "field 'buttonPlayLast' and method 'last'");
    target.buttonPlayLast = finder.castView(view, R.id.button_play_last, "field 'buttonPlayLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.last();
      }
    });
    view = finder.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'play'");
    target.buttonPlayToggle = finder.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = finder.findRequiredView(source, R.id.button_play_next, "field 'buttonPlayNext' and method 'next'");
    target.buttonPlayNext = finder.castView(view, R.id.button_play_next, "field 'buttonPlayNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.button_speed, "field 'buttonSpeed' and method 'button_speed'");
    target.buttonSpeed = finder.castView(view, R.id.button_speed, "field 'buttonSpeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_speed();
      }
    });
    target.layoutPlayControls = finder.castView(finder.findRequiredView(source, R.id.layout_play_controls, "field 'layoutPlayControls'"), R.id.layout_play_controls, "field 'layoutPlayControls'");
    target.txtCourseName = finder.castView(finder.findRequiredView(source, R.id.txtCourseName, "field 'txtCourseName'"), R.id.txtCourseName, "field 'txtCourseName'");
    target.rigshs = finder.castView(finder.findRequiredView(source, R.id.rigshs, "field 'rigshs'"), R.id.rigshs, "field 'rigshs'");
    target.imgBoo = finder.castView(finder.findRequiredView(source, R.id.imgBoo, "field 'imgBoo'"), R.id.imgBoo, "field 'imgBoo'");
    target.llBooks = finder.castView(finder.findRequiredView(source, R.id.llBooks, "field 'llBooks'"), R.id.llBooks, "field 'llBooks'");
    target.txtUpcount = finder.castView(finder.findRequiredView(source, R.id.txtUpcount, "field 'txtUpcount'"), R.id.txtUpcount, "field 'txtUpcount'");
    // The listener calls the activity's chapter-list method under its own spelling, llChaper,
    // while the field is llChapter.
    view = finder.findRequiredView(source, R.id.llChapter, "field 'llChapter' and method 'llChaper'");
    target.llChapter = finder.castView(view, R.id.llChapter, "field 'llChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChaper();
      }
    });
    // llLike, like llBooks above, is bound only as a field; the activity attaches the click
    // handling for both rows itself in initChildView.
    target.llLike = finder.castView(finder.findRequiredView(source, R.id.llLike, "field 'llLike'"), R.id.llLike, "field 'llLike'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'");
    target.imgUserHead = finder.castView(finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'"), R.id.imgUserHead, "field 'imgUserHead'");
    target.imgV = finder.castView(finder.findRequiredView(source, R.id.imgV, "field 'imgV'"), R.id.imgV, "field 'imgV'");
    target.txUserName = finder.castView(finder.findRequiredView(source, R.id.txUserName, "field 'txUserName'"), R.id.txUserName, "field 'txUserName'");
    target.focussView = finder.castView(finder.findRequiredView(source, R.id.focussView, "field 'focussView'"), R.id.focussView, "field 'focussView'");
    target.rlcenter = finder.castView(finder.findRequiredView(source, R.id.rlcenter, "field 'rlcenter'"), R.id.rlcenter, "field 'rlcenter'");
    target.rlBegin = finder.castView(finder.findRequiredView(source, R.id.rlBegin, "field 'rlBegin'"), R.id.rlBegin, "field 'rlBegin'");
    target.partName = finder.castView(finder.findRequiredView(source, R.id.partName, "field 'partName'"), R.id.partName, "field 'partName'");
    // spinner is the ProgressWheel that the activity shows in onChange and hides in onChangeImpl
    // and onPlayerStart.
    target.spinner = finder.castView(finder.findRequiredView(source, R.id.pw_spinner, "field 'spinner'"), R.id.pw_spinner, "field 'spinner'");
  }

  /**
   * Clears each of the thirty fields assigned in bind, so the activity no longer refers to these
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgRightMore = null;
    target.imgCover = null;
    target.currentTime = null;
    target.txtDuration = null;
    target.rlTops = null;
    target.seekBar = null;
    target.layoutProgress = null;
    target.buttonPlayTiming = null;
    target.buttonPlayLast = null;
    target.buttonPlayToggle = null;
    target.buttonPlayNext = null;
    target.buttonSpeed = null;
    target.layoutPlayControls = null;
    target.txtCourseName = null;
    target.rigshs = null;
    target.imgBoo = null;
    target.llBooks = null;
    target.txtUpcount = null;
    target.llChapter = null;
    target.llLike = null;
    target.llBottom = null;
    target.imgUserHead = null;
    target.imgV = null;
    target.txUserName = null;
    target.focussView = null;
    target.rlcenter = null;
    target.rlBegin = null;
    target.partName = null;
    target.spinner = null;
  }
}

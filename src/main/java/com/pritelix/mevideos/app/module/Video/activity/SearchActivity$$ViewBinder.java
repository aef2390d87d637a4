/*
 * Binds the SearchActivity layout's views into the activity's fields and attaches four click
 * handlers, then drops those fields on unbind. bind looks up each required view by resource id in
 * the given source and casts it to the field's type. imgSearchDelete, txtClear and imgbacks are
 * both stored and clickable, calling clear, clearSearch and close. txtNo is only a click target
 * that calls search. unbind nulls the twelve stored fields.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritelix.mevideos.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes to both findRequiredView and castView, and ButterKnife puts it
    // in the exception it throws when the id is missing or the view has the wrong type. A layout
    // that drops one of these ids therefore fails here, at bind time.
    view = finder.findRequiredView(source, R.id.imgSearchDelete, "field 'imgSearchDelete' and method 'clear'");
    target.imgSearchDelete = finder.castView(view, R.id.imgSearchDelete, "field 'imgSearchDelete'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap runs clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.llSearchData = finder.castView(finder.findRequiredView(source, R.id.llSearchData, "field 'llSearchData'"), R.id.llSearchData, "field 'llSearchData'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'");
    target.flowLayout = finder.castView(finder.findRequiredView(source, R.id.id_flowlayout, "field 'flowLayout'"), R.id.id_flowlayout, "field 'flowLayout'");
    // The field and id names differ here: the layout must contain lHistiry, which is stored as
    // lRecyclerView.
    target.lRecyclerView = finder.castView(finder.findRequiredView(source, R.id.lHistiry, "field 'lRecyclerView'"), R.id.lHistiry, "field 'lRecyclerView'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.txtSearchContent, "field 'editText'"), R.id.txtSearchContent, "field 'editText'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.llHistory = finder.castView(finder.findRequiredView(source, R.id.llHistory, "field 'llHistory'"), R.id.llHistory, "field 'llHistory'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    // txtClear is stored as txtSearch. SearchActivity sets its text to the no-history or
    // clear-history string, and a click on it deletes all history.
    view = finder.findRequiredView(source, R.id.txtClear, "field 'txtSearch' and method 'clearSearch'");
    target.txtSearch = finder.castView(view, R.id.txtClear, "field 'txtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.imgbacks, "field 'imgbacks' and method 'close'");
    target.imgbacks = finder.castView(view, R.id.imgbacks, "field 'imgbacks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // viewsss is kept as a plain View, so no cast is needed.
    target.viewsss = finder.findRequiredView(source, R.id.viewsss, "field 'viewsss'");
    // txtNo is only given a listener and is never stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txtNo, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgSearchDelete = null;
    target.llSearchData = null;
    target.llTop = null;
    target.flowLayout = null;
    target.lRecyclerView = null;
    target.editText = null;
    target.viewPager = null;
    target.llHistory = null;
    target.tabLayout = null;
    target.txtSearch = null;
    target.imgbacks = null;
    target.viewsss = null;
  }
}

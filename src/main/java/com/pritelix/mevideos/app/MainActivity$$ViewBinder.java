/*
 * Fills MainActivity's view fields and click handlers from its layout through ButterKnife's
 * Finder. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. It then gives the four tab containers, rl_one to rl_four, debounced click listeners
 * that each call one tab handler on the target. unbind nulls the same view fields so the activity
 * stops holding the layout's views. bind needs the full layout present in source, because every
 * lookup is required.
 */
package com.pritelix.mevideos.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed over T extends MainActivity, so the same binder also serves subclasses of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws when its id is absent, and the description string names
     * the field or method in that error. So a layout that lacks any one of these ids fails the
     * whole bind instead of leaving a single field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // topView is declared as a plain View, so no castView step is needed; the other fields go
        // through castView to reach their ImageView, RadioButton or TextView types.
        target.topView = (View) finder.findRequiredView(source, R.id.viewTop, "field 'topView'");
        target.imgUpgrade = finder.castView((View) finder.findRequiredView(source, R.id.imgUpgrade, "field 'imgUpgrade'"), R.id.imgUpgrade, "field 'imgUpgrade'");
        // The id tab_rb_c is stored in home and tab_rb_d in self; the field names and the id
        // suffixes do not line up, so use the ids when changing the layout.
        target.home = finder.castView((View) finder.findRequiredView(source, R.id.tab_rb_c, "field 'home'"), R.id.tab_rb_c, "field 'home'");
        target.self = finder.castView((View) finder.findRequiredView(source, R.id.tab_rb_d, "field 'self'"), R.id.tab_rb_d, "field 'self'");
        target.found = finder.castView((View) finder.findRequiredView(source, R.id.tab_b_found, "field 'found'"), R.id.tab_b_found, "field 'found'");

        target.tabFocus = finder.castView((View) finder.findRequiredView(source, R.id.tab_b_focus, "field 'tabFocus'"), R.id.tab_b_focus, "field 'tabFocus'");
        target.txtRefresh = finder.castView((View) finder.findRequiredView(source, R.id.txtMainRefresh, "field 'txtRefresh'"), R.id.txtMainRefresh, "field 'txtRefresh'");
        target.imgUpgrade2 = finder.castView((View) finder.findRequiredView(source, R.id.imgUpgrade2, "field 'imgUpgrade2'"), R.id.imgUpgrade2, "field 'imgUpgrade2'");
        target.tab_one = finder.castView((View) finder.findRequiredView(source, R.id.tab_one, "field 'tab_one'"), R.id.tab_one, "field 'tab_one'");
        target.tab_one_refresh = finder.castView((View) finder.findRequiredView(source, R.id.tab_one_refresh, "field 'tab_one_refresh'"), R.id.tab_one_refresh, "field 'tab_one_refresh'");

        target.tab_two = finder.castView((View) finder.findRequiredView(source, R.id.tab_two, "field 'tab_two'"), R.id.tab_two, "field 'tab_two'");
        target.tab_three = finder.castView((View) finder.findRequiredView(source, R.id.tab_three, "field 'tab_three'"), R.id.tab_three, "field 'tab_three'");

        target.tab_four = finder.castView((View) finder.findRequiredView(source, R.id.tab_four, "field 'tab_four'"), R.id.tab_four, "field 'tab_four'");
        target.tab_one_ok = finder.castView((View) finder.findRequiredView(source, R.id.tab_one_ok, "field 'tab_one_ok'"), R.id.tab_one_ok, "field 'tab_one_ok'");


        target.tab_two_ok = finder.castView((View) finder.findRequiredView(source, R.id.tab_two_ok, "field 'tab_two_ok'"), R.id.tab_two_ok, "field 'tab_two_ok'");
        target.tab_three_ok = finder.castView((View) finder.findRequiredView(source, R.id.tab_three_ok, "field 'tab_three_ok'"), R.id.tab_three_ok, "field 'tab_three_ok'");

        target.tab_four_ok = finder.castView((View) finder.findRequiredView(source, R.id.tab_four_ok, "field 'tab_four_ok'"), R.id.tab_four_ok, "field 'tab_four_ok'");
        target.tv_one = finder.castView((View) finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'"), R.id.tv_one, "field 'tv_one'");


        target.tv_two = finder.castView((View) finder.findRequiredView(source, R.id.tv_two, "field 'tv_two'"), R.id.tv_two, "field 'tv_two'");
        target.tv_three = finder.castView((View) finder.findRequiredView(source, R.id.tv_three, "field 'tv_three'"), R.id.tv_three, "field 'tv_three'");

        target.tv_four = finder.castView((View) finder.findRequiredView(source, R.id.tv_four, "field 'tv_four'"), R.id.tv_four, "field 'tv_four'");
        ((View) finder.findRequiredView(source, R.id.rl_one, "method 'onTabClicksTwee'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener passes a click to doClick only when no other debounced
            // click is still pending, so rapid taps across tabs run a single handler.
            @Override
            public void doClick(View p0) {
                // A click on rl_one runs onTabClicksTwee, which switches to the fragment that
                // getFragmentName maps from rl_two.
                target.onTabClicksTwee();
            }
        });

        ((View) finder.findRequiredView(source, R.id.rl_two, "method 'onFocusTabClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A click on rl_two runs onFocusTabClick, which shows the fragment mapped from
                // rl_one.
                target.onFocusTabClick();
            }
        });

        ((View) finder.findRequiredView(source, R.id.rl_three, "method 'onFoundTabClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A click on rl_three runs onFoundTabClick, which shows FocusFragment.
                target.onFoundTabClick();
            }
        });

        ((View) finder.findRequiredView(source, R.id.rl_four, "method 'onTabClicks'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A click on rl_four runs onTabClicks, which shows MeFragment.
                target.onTabClicks();
            }
        });


    }

    /**
     * Clears only the field references set in bind; the click listeners attached in bind are not
     * removed from their views.
     */
    @Override
    public void unbind(T target) {
        target.topView = null;
        target.imgUpgrade = null;
        target.home = null;
        target.self =null;
        target.found = null;
        target.tabFocus = null;
        target.txtRefresh = null;
        target.imgUpgrade2 = null;
        target.tab_one = null;
        target.tab_one_refresh = null;
        target.tab_two = null;
        target.tab_three = null;
        target.tab_four =null;
        target.tab_one_ok = null;
        target.tab_two_ok = null ;
        target.tab_three_ok = null ;
        target.tab_four_ok = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
    }
}

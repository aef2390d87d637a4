/*
 * Subclasses supply the layout id and the view and data setup, and onCreate calls them in one
 * sequence. The two keyboard helpers work from whichever view currently has focus.
 */
package com.ft.core.module;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.pritelix.mevideos.app.utils.AppUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate runs the steps in a fixed order: isFullScreen (window
 * flags), setContentView(getContentViewId()), ButterKnife.bind (the generated ViewBinder, when
 * the screen has one), initBaseData, initChildView and last initData, so initData can use the
 * views that initChildView looked up.
 * <p>
 * The screens draw their own title bars, so the window's action bar is switched off. The activity
 * is its views' click listener; screens that bind clicks another way inherit the empty onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, which is why this call, and
        // isFullScreen for other window setup, come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        isFullScreen();
        setContentView(getContentViewId());
        // Binding needs the inflated content, so it follows setContentView. Bound fields are then
        // ready for initBaseData and every later step.
        ButterKnife.bind(this);
        initBaseData();
        initChildView();
        initData();
    }

    /**
     * Layout resource of the screen.
     */
    protected abstract int getContentViewId();

    /**
     * Looks up views and sets listeners. Runs after the layout is set and bound.
     */
    protected abstract void initChildView();

    /**
     * Fills the screen: intent extras, stored values, first requests. Runs after initChildView.
     */
    protected abstract void initData();

    /**
     * Runs before initChildView; screen families keep their shared fields here.
     */
    protected void initBaseData() {
    }

    /**
     * Window setup before the layout is set, e.g. keeping the screen on. Nothing by default.
     */
    protected void isFullScreen() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hides the soft keyboard, whichever view holds it.
     */
    protected void hintKeyboard() {
        View focus = getCurrentFocus();
        // When nothing has focus, the window's decor view is passed instead, so
        // AppUtils.hidekeyboard always gets a view of this window.
        AppUtils.hidekeyboard(this, focus != null ? focus : getWindow().getDecorView());
    }

    /**
     * Shows the soft keyboard for the focused view (callers request focus first).
     */
    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service there is no keyboard to show.
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        // showSoftInput needs the view that will receive the text. With no focused view, the
        // keyboard is toggled at window level instead.
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}

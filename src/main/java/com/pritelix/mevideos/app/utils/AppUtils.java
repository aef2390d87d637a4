/*
 * Holds small stateless helpers; the one here hides the keyboard.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /**
     * Hides the soft keyboard shown for view.
     */
    public static void hidekeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token picks the window that view is attached to, and flag 0 hides the
            // keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

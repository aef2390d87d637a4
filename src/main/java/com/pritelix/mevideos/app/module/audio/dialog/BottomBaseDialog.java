/*
 * Plain Dialog built from a context and a theme id, passing both to the Dialog constructor before
 * calling init.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Dialog;
import android.content.Context;

public class BottomBaseDialog extends Dialog {
    public BottomBaseDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {

    }
}

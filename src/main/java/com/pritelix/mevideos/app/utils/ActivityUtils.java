/*
 * Wraps the Intent boilerplate for opening screens and switches an EditText between masked and
 * plain password display.
 */
package com.pritelix.mevideos.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Small screen helpers.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
        // finish runs after startActivity, so the current screen leaves the back stack and Back
        // from the new screen does not return to it.
        activity.finish();
    }

    /**
     * Shows the password in plain text, keeping the cursor at the end.
     */
    public static void showPassword(EditText editText) {
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Masks the password again, keeping the cursor at the end.
     */
    public static void showNoPassword(EditText editText) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}

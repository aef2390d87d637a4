/*
 * Reads sizes from the resources' DisplayMetrics and converts units with TypedValue. Separately,
 * it builds an installation id that falls back from ANDROID_ID to a stored random one.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.UUID;

/**
 * Screen size and unit conversions, and the device token that identifies a signed-out user.
 */
public class DenistyUtils {

    private static final String DEVICE_TOKEN_KEY = "DEVICE_TOKEN";

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // For example, 16dp on a density-3 screen is 48 px, with the float result rounded to the
        // nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * sp to pixels, rounded.
     */
    public static int sp2px(Context context, float sp) {
        // Unlike dp2px, the result also follows the user's font size setting, because sp scales by
        // scaledDensity.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Width of the display in pixels.
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Height of the display in pixels.
     */
    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * A stable id for this installation, sent as "token" when nobody is signed in: the system's
     * ANDROID_ID, or else a random id made once and kept in the settings.
     */
    public static String getRelealyId(Context context) {
        String id = null;
        try {
            // Any exception from the resolver is swallowed and treated like a missing id.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PrefUtils.getString(context, DEVICE_TOKEN_KEY, "");
        if (TextUtils.isEmpty(id)) {
            // The id is 32 hex characters once the dashes are removed. It is saved straight away,
            // so every later call returns the same id while the settings last.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefUtils.setString(context, DEVICE_TOKEN_KEY, id);
        }
        return id;
    }
}

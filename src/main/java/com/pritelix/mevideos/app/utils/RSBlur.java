/*
 * Runs ScriptIntrinsicBlur over a bitmap. It copies the bitmap into an input allocation, blurs it
 * into a second allocation of the same type, then copies the result back over the original pixels.
 * A new RenderScript context is created and destroyed on each call, so nothing is kept between
 * calls.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur on RenderScript (API 17+). Throws RSRuntimeException where RenderScript fails;
 * callers then fall back to FastBlur.
 */
public class RSBlur {

    /** Largest radius the RenderScript blur accepts. */
    private static final int MAX_RADIUS = 25;

    /**
     * Blurs bitmap in place (it must be mutable ARGB_8888) and returns it.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // Same type as the input, so the result can be copied straight back into the bitmap.
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // Clamped to the range 1 to 25, which the intrinsic accepts: 40 becomes 25, and 0 or a
            // negative radius becomes 1.
            blur.setRadius(Math.max(1, Math.min(radius, MAX_RADIUS)));
            blur.forEach(output);
            // Writes into the bitmap that was passed in, which is why it must be mutable and why
            // that same object is returned.
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}

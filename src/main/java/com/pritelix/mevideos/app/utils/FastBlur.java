/*
 * blur copies the pixels into an int array and runs three horizontal-then-vertical box passes,
 * moving back and forth between that array and one scratch array. It then writes the result back.
 * Each box pass averages with a running sum, so its cost does not grow with the radius.
 */
package com.pritelix.mevideos.app.utils;

import android.graphics.Bitmap;

/**
 * CPU blur for when RenderScript is not available: three passes of a box blur (horizontal then
 * vertical each time), which comes close to a Gaussian blur of the given radius.
 */
public class FastBlur {

    private static final int PASSES = 3;

    /**
     * @param sentBitmap        the image to blur
     * @param radius            blur radius in pixels; below 1 returns null
     * @param canReuseInBitmap  true to write into sentBitmap (when mutable), false to blur a copy
     * @return the blurred bitmap
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null || radius < 1) {
            return null;
        }
        Bitmap bitmap;
        // Writing in place saves a copy but changes the caller's bitmap, and an immutable source
        // is always copied.
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // An empty bitmap has nothing to average, and clamp would have no valid index to return
        // for it.
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass uses a third of the radius so the overall spread matches the radius.
        int r = Math.max(1, radius / PASSES + (radius % PASSES == 0 ? 0 : 1));
        // For example, radius 10 gives r = 3 + 1 = 4, a 9-pixel box per pass, and radius 1 to 3
        // all give r = 1.
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlurHorizontal(pixels, tmp, w, h, r);
            // The vertical pass writes back into pixels, so the next pass and setPixels read the
            // latest result.
            boxBlurVertical(tmp, pixels, w, h, r);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with the r pixels either side on its row (edges clamped), keeping a
     * running sum per channel.
     */
    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // The window starts centred on x = 0 with out-of-range indices clamped, so the
                // edge pixel is counted once for each missing neighbour.
                int p = in[row + clamp(i, w)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Channel sums are longs. Each average is at most 255, and the cast to int keeps
                // the alpha byte in the top bits.
                out[row + x] = (int) ((a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div));
                // Sliding right drops the pixel at x - r and adds the one at x + r + 1, so each
                // step costs the same whatever r is.
                int pOut = in[row + clamp(x - r, w)];
                int pIn = in[row + clamp(x + r + 1, w)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    /**
     * The same along each column.
     */
    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int x = 0; x < w; x++) {
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[clamp(i, h) * w + x];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int y = 0; y < h; y++) {
                out[y * w + x] = (int) ((a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div));
                int pOut = in[clamp(y - r, h) * w + x];
                int pIn = in[clamp(y + r + 1, h) * w + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        // Repeats the first or last pixel for positions past an edge.
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}

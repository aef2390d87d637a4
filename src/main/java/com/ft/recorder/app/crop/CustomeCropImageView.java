/*
 * Lets the user frame part of a picture and save it. updateFocusRect derives the frame from the
 * view size, the requested frame size and a 16dp margin. resetImage then fits the picture to cover
 * it, and drags and pinches edit imageMatrix in place, each followed by keepCovering so the frame
 * stays filled. onDraw darkens everything outside focusPath. Saving maps the frame back through
 * the inverse matrix into bitmap pixels and draws that region into a new bitmap for a worker
 * thread; the saving flag blocks touches and further saves until the main-thread callback clears
 * it.
 */
package com.ft.recorder.app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ImageView for cropping: a frame (rectangle or circle) of the size given by setFocusWidth and
 * setFocusHeight, shrunk to fit if needed and kept at that shape, sits in the middle with the rest
 * dimmed. The user drags the picture and pinches it to zoom; the picture always covers the frame.
 * saveBitmapToFile cuts out what is inside the frame, scales it to the asked size, writes it as a
 * JPEG (a PNG for a circle) into a folder on a worker thread, and reports the file to the
 * OnBitmapSaveCompleteListener on the main thread.
 */
public class CustomeCropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    /**
     * Upper zoom limit as a multiple of minScale, so the picture can grow to at most four times
     * its cover-the-frame size.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The one matrix handed to setImageMatrix; every drag, zoom and reset edits it in place and
     * cropFocus inverts it, so it must always match what is drawn.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Frame in view coordinates; it is empty until the view has a size, and placing and drawing
     * steps do nothing while it is empty.
     */
    private final RectF focusRect = new RectF();
    private final Path focusPath = new Path();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScaleGestureDetector scaleDetector;

    private Style style = Style.RECTANGLE;
    /**
     * Requested frame size in px; updateFocusRect may shrink both sides by the same factor but
     * never enlarges them.
     */
    private int focusWidth = 250;
    private int focusHeight = 250;
    private int focusMargin;
    /**
     * Zoom at which the picture just covers the frame, set by resetImage; zoom keeps the scale
     * between this and MAX_SCALE_FACTOR times it.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Id of the finger that drives dragging, -1 when none is down; following one id keeps a drag
     * from jumping when a second finger lands or lifts.
     */
    private int activePointerId = -1;
    /**
     * True from the start of a write until its result is posted back; while set, touches go to the
     * plain ImageView and new saves are ignored.
     */
    private boolean saving;
    /**
     * Set by onDestroys; afterwards notifyResult drops every result.
     */
    private boolean destroyed;
    private OnBitmapSaveCompleteListener listener;

    public CustomeCropImageView(Context context) {
        this(context, null);
    }

    public CustomeCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum gap between frame and view edges in px, e.g. 16dp is 48 px at density 3.
        focusMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        maskPaint.setColor(Color.parseColor("#AF000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Matrix mode makes ImageView draw the picture through setImageMatrix instead of fitting
        // it itself; super is called directly because the override below forces this anyway.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom is applied around the gesture's focal point so the spot between the fingers
                // stays in place.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    public void setFocusStyle(Style style) {
        // null falls back to RECTANGLE; only the frame path is rebuilt, the picture's placement is
        // kept.
        this.style = style == null ? Style.RECTANGLE : style;
        updateFocusRect();
        invalidate();
    }

    public Style getFocusStyle() {
        return style;
    }

    /**
     * Width of the frame in px, before it is shrunk to fit the view.
     */
    public void setFocusWidth(int width) {
        // Values below 1 become 1, which also keeps the divisions in updateFocusRect off zero; the
        // picture is then refitted to the new frame.
        focusWidth = Math.max(1, width);
        resetImage();
    }

    /**
     * Height of the frame in px, before it is shrunk to fit the view.
     */
    public void setFocusHeight(int height) {
        focusHeight = Math.max(1, height);
        resetImage();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always placed through the view's own matrix.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new picture starts centred at the cover zoom.
        resetImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so a size change recomputes it and discards the
        // user's drag and zoom.
        resetImage();
    }

    private void updateFocusRect() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            focusRect.setEmpty();
            return;
        }
        // Space inside the margins, never below 1 px.
        float availableW = Math.max(1, w - 2 * focusMargin);
        float availableH = Math.max(1, h - 2 * focusMargin);
        // Shrink factor capped at 1, so a small frame is never enlarged. Example: a 250x250 frame
        // in a 300x400 view with a 48 px margin has 204x304 available; fit = min(204/250, 304/250)
        // = 0.816, so the frame becomes 204x204.
        float fit = Math.min(1f, Math.min(availableW / focusWidth, availableH / focusHeight));
        float fw = focusWidth * fit;
        float fh = focusHeight * fit;
        float left = (w - fw) / 2f;
        float top = (h - fh) / 2f;
        focusRect.set(left, top, left + fw, top + fh);
        // The path follows the rectangle; a circle frame is the oval inscribed in it, which is an
        // ellipse when the sides differ.
        focusPath.reset();
        if (style == Style.CIRCLE) {
            focusPath.addOval(focusRect, Path.Direction.CW);
        } else {
            focusPath.addRect(focusRect, Path.Direction.CW);
        }
    }

    /**
     * Centres the picture on the frame at the smallest zoom that covers it.
     */
    private void resetImage() {
        updateFocusRect();
        Drawable d = getDrawable();
        // Without a picture of real size, or before layout, only a redraw happens and the old
        // matrix stays.
        if (d == null || focusRect.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            invalidate();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame: a 1000x500 picture on a 204x204 frame
        // gives max(0.204, 0.408) = 0.408, so it becomes 408x204 and is shifted until its centre
        // meets the frame's.
        minScale = Math.max(focusRect.width() / dw, focusRect.height() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(focusRect.centerX() - dw * minScale / 2f, focusRect.centerY() - dh * minScale / 2f);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    private float currentScale() {
        // The matrix only ever receives equal X and Y scales plus translations, so the X scale
        // alone is the current zoom.
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float px, float py) {
        if (getDrawable() == null) {
            return;
        }
        float scale = currentScale();
        // Clamps the resulting zoom, then turns it back into the factor to apply: at scale 0.8
        // with minScale 0.408 the cap is 1.632, so a pinch factor of 2.5 (target 2.0) becomes
        // 1.632 / 0.8 = 2.04.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        float applied = target / scale;
        imageMatrix.postScale(applied, applied, px, py);
        // Zooming out around an off-centre point can uncover an edge, so the picture is pushed
        // back.
        keepCovering();
    }

    /**
     * Moves the picture back so that it covers the whole frame.
     */
    private void keepCovering() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // One side per axis is corrected, the left or top gap first; since zoom never drops below
        // minScale the picture is at least as large as the frame, so closing one gap cannot open
        // the other.
        if (bounds.left > focusRect.left) {
            dx = focusRect.left - bounds.left;
        } else if (bounds.right < focusRect.right) {
            dx = focusRect.right - bounds.right;
        }
        if (bounds.top > focusRect.top) {
            dy = focusRect.top - bounds.top;
        } else if (bounds.bottom < focusRect.bottom) {
            dy = focusRect.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, or while a save is being written, the view acts as a plain ImageView
        // and the matrix cannot move.
        if (getDrawable() == null || saving) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first; its isInProgress state decides below whether
        // a move counts as a drag.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Pointer indexes shift as fingers come and go, so the tracked id is looked up on
                // each move; a negative index means that finger is gone.
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch the position is still recorded, so dragging resumes without a
                // jump when the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    keepCovering();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // When the dragging finger lifts, a remaining one takes over: index 1 if the
                    // lifted one was 0, otherwise 0.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) {
            return;
        }
        canvas.save();
        // DIFFERENCE cuts the frame shape out of the clip, so the translucent black fill darkens
        // only what lies outside it; restore drops the clip before the border is stroked along the
        // same path.
        canvas.clipPath(focusPath, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restore();
        canvas.drawPath(focusPath, borderPaint);
    }

    /**
     * Cuts the framed part out of the picture now showing.
     */
    private Bitmap cropFocus(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        if (source == null || source.isRecycled()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        // The drawable's size can differ from the bitmap's when the bitmap's density differs.
        float sx = source.getWidth() / (float) d.getIntrinsicWidth();
        float sy = source.getHeight() / (float) d.getIntrinsicHeight();
        // The frame goes through the inverse matrix into drawable units, then sx and sy into
        // bitmap pixels, clamped to the bitmap: a 204 px frame at zoom 0.408 spans 500 drawable
        // units.
        RectF src = new RectF(focusRect);
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left * sx));
        int top = Math.max(0, Math.round(src.top * sy));
        int right = Math.min(source.getWidth(), Math.round(src.right * sx));
        int bottom = Math.min(source.getHeight(), Math.round(src.bottom * sy));
        // An empty area after clamping yields no crop.
        if (right - left <= 0 || bottom - top <= 0) {
            return null;
        }
        // A non-positive requested side keeps the cut size on that side; drawing from a Rect into
        // a RectF stretches the cut to the output without keeping its ratio.
        int outW = expectWidth > 0 ? expectWidth : right - left;
        int outH = expectHeight > 0 ? expectHeight : bottom - top;
        boolean circle = style == Style.CIRCLE && !isSaveRectangle;
        // A circle needs an alpha channel for transparent corners; otherwise the smaller RGB_565
        // format without alpha is used.
        Bitmap out = Bitmap.createBitmap(outW, outH, circle ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        android.graphics.Rect from = new android.graphics.Rect(left, top, right, bottom);
        RectF to = new RectF(0, 0, outW, outH);
        if (circle) {
            Path clip = new Path();
            clip.addOval(to, Path.Direction.CW);
            // The clip is set before drawing, so only the oval receives pixels and the corners
            // stay transparent.
            canvas.clipPath(clip);
        }
        canvas.drawBitmap(source, from, to, paint);
        return out;
    }

    /**
     * Saves the framed part, scaled to expectWidth x expectHeight (0 keeps the cut size), into
     * folder. With isSaveRectangle a circle frame is still saved as its square.
     */
    public void saveBitmapToFile(final File folder, int expectWidth, int expectHeight, final boolean isSaveRectangle) {
        // A save asked for while another is writing is dropped with no callback.
        if (saving) {
            return;
        }
        // Cropping runs on the calling thread before the worker starts, so it uses the matrix and
        // drawable as they are now.
        final Bitmap cropped = cropFocus(expectWidth, expectHeight, isSaveRectangle);
        final boolean png = style == Style.CIRCLE && !isSaveRectangle;
        // The name carries the current time in milliseconds; the extension matches the format
        // chosen above.
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        if (cropped == null) {
            // The error callback still receives the file that would have been written.
            notifyResult(file, false);
            return;
        }
        // Set only once there is a bitmap to write.
        saving = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                OutputStream out = null;
                try {
                    // Writes only when the folder exists or can be created, otherwise an error is
                    // reported; quality 90 affects JPEG, while PNG is lossless.
                    if (folder.isDirectory() || folder.mkdirs()) {
                        out = new FileOutputStream(file);
                        ok = cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            ok = false;
                        }
                    }
                    // The cropped bitmap belongs to this save alone, so it is recycled once
                    // written, whether or not the write worked.
                    cropped.recycle();
                }
                final boolean success = ok;
                // The result goes back to the main thread, where saving is cleared and the
                // listener is called.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        saving = false;
                        notifyResult(file, success);
                    }
                });
            }
        }, "crop-save").start();
    }

    private void notifyResult(File file, boolean success) {
        // After onDestroys, or with no listener, the result is dropped.
        if (destroyed || listener == null) {
            return;
        }
        if (success) {
            listener.onBitmapSaveSuccess(file);
        } else {
            listener.onBitmapSaveError(file);
        }
    }

    /**
     * Called from the activity's onDestroy: results still pending are dropped. The bitmaps shown
     * belong to the caller, which may still use them, so they are not recycled here.
     */
    public void onDestroys() {
        destroyed = true;
        listener = null;
        // Removes results already posted but not yet run; a write still in progress finishes its
        // file, and its later result is dropped by notifyResult.
        mainHandler.removeCallbacksAndMessages(null);
    }
}

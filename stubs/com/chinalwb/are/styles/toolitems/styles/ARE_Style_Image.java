/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: images in the text.
 * insertImage puts the image on a line of its own at the cursor, first as a grey box, then, once
 * Glide has loaded it, as the picture scaled to the editor's width. A tap on the image item asks
 * the host screen to pick an image: it posts SuccessVideoInfo(FALG_CHOOSE_IMG) on EventBus (the
 * app's editor screens pick, upload and then call insertImage).
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;
import com.ft.recorder.app.notify.SuccessVideoInfo;

import org.greenrobot.eventbus.EventBus;

public class ARE_Style_Image extends ARE_ABS_Style {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public ARE_Style_Image(IARE_ToolItem toolItem) {
        super(toolItem);
    }

    @Override
    public void onClick(View button) {
        EventBus.getDefault().post(new SuccessVideoInfo(SuccessVideoInfo.FALG_CHOOSE_IMG));
    }

    /**
     * Inserts an image at the cursor. src is a URL string for ImageType.URL, a Uri (or its string)
     * for URI, and an Integer resource id for RES.
     */
    public void insertImage(Object src, AreImageSpan.ImageType type) {
        AREditText editText = getEditText();
        if (editText == null || src == null) {
            return;
        }
        String source = String.valueOf(src);
        Editable editable = editText.getEditableText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        StringBuilder insert = new StringBuilder();
        if (start > 0 && editable.charAt(start - 1) != '\n') {
            insert.append('\n');
        }
        int imageAt = start + insert.length();
        insert.append('\uFFFC');
        if (end >= editable.length() || editable.charAt(end) != '\n') {
            insert.append('\n');
        }
        editText.runWithoutTypingStyles(() -> editable.replace(start, end, insert));
        AreImageSpan placeholder = new AreImageSpan(placeholder(editText), source, type);
        editable.setSpan(placeholder, imageAt, imageAt + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(Math.min(editable.length(), start + insert.length()));
        load(editText, placeholder);
    }

    /** A grey box the width of the editor, shown until the image arrives. */
    public static Drawable placeholder(AREditText editText) {
        int width = contentWidth(editText);
        Drawable drawable = new ColorDrawable(PLACEHOLDER_COLOR);
        drawable.setBounds(0, 0, width, width / 2);
        return drawable;
    }

    /** Loads the span's image with Glide and puts it in the span's place once it has come. */
    public static void load(final AREditText editText, final AreImageSpan placeholder) {
        final Context context = editText.getContext();
        Activity activity = findActivity(context);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        Object model;
        String source = placeholder.getSource();
        switch (placeholder.getImageType()) {
            case URI:
                model = Uri.parse(source);
                break;
            case RES:
                try {
                    model = Integer.valueOf(source);
                } catch (NumberFormatException e) {
                    return;
                }
                break;
            default:
                model = source;
                break;
        }
        final int width = contentWidth(editText);
        Glide.with(context.getApplicationContext()).asBitmap().load(model)
                .into(new SimpleTarget<Bitmap>(width, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Editable editable = editText.getEditableText();
                        int start = editable.getSpanStart(placeholder);
                        if (start < 0) {
                            return;
                        }
                        int end = editable.getSpanEnd(placeholder);
                        int flags = editable.getSpanFlags(placeholder);
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        int w = Math.min(width, bitmap.getWidth() > 0 ? bitmap.getWidth() : width);
                        int h = bitmap.getWidth() > 0 ? Math.round(bitmap.getHeight() * (w / (float) bitmap.getWidth())) : w / 2;
                        drawable.setBounds(0, 0, w, Math.max(1, h));
                        editable.removeSpan(placeholder);
                        editable.setSpan(new AreImageSpan(drawable, placeholder.getSource(), placeholder.getImageType()),
                                start, end, flags);
                    }
                });
    }

    private static int contentWidth(AREditText editText) {
        int width = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
        if (width <= 0) {
            width = editText.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        }
        return Math.max(width, 1);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

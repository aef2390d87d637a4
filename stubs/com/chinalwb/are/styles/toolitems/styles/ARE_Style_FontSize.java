/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: text size. A tap opens
 * a menu of sizes (relative to the editor's own text size); the chosen one goes on the selected
 * text, or on the text typed next when nothing is selected.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class ARE_Style_FontSize extends ARE_ABS_CharacterStyle {

    /** Sizes offered, as multiples of the editor's text size. */
    public static final float[] SIZES = {0.75f, 1f, 1.25f, 1.5f, 2f};

    private float size = 1f;

    public ARE_Style_FontSize(IARE_ToolItem toolItem) {
        super(toolItem);
    }

    @Override
    protected Object newSpan() {
        return new RelativeSizeSpan(size);
    }

    @Override
    protected Object copySpan(Object span) {
        return new RelativeSizeSpan(((RelativeSizeSpan) span).getSizeChange());
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof RelativeSizeSpan;
    }

    @Override
    public void onClick(View button) {
        PopupMenu menu = new PopupMenu(button.getContext(), button);
        for (int i = 0; i < SIZES.length; i++) {
            menu.getMenu().add(0, i, i, Math.round(SIZES[i] * 100) + "%");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                applySize(SIZES[item.getItemId()]);
                return true;
            }
        });
        menu.show();
    }

    /** Sets the size for the selection (or for the text typed next). */
    public void applySize(float newSize) {
        size = newSize;
        AREditText editText = getEditText();
        if (editText != null) {
            int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (start >= 0 && start < end) {
                Editable editable = editText.getEditableText();
                removeSpans(editable, start, end);
                if (size != 1f) {
                    editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        setChecked(size != 1f);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        AREditText editText = getEditText();
        if (editText == null || selStart < 0) {
            return;
        }
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        int from = start == end ? Math.max(0, start - 1) : start;
        float found = 1f;
        if (from < Math.max(end, start)) {
            RelativeSizeSpan[] spans = editText.getEditableText().getSpans(from, from + 1, RelativeSizeSpan.class);
            if (spans.length > 0) {
                found = spans[spans.length - 1].getSizeChange();
            }
        }
        size = found;
        setChecked(size != 1f);
    }

    @Override
    public void applyToTypedText(Editable editable, int start, int end) {
        if (start >= end) {
            return;
        }
        removeSpans(editable, start, end);
        if (size != 1f) {
            editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}

/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: a style made of one
 * character span kind. A tap toggles it on the selected text; with no selection it toggles the
 * style for the text typed next.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Spanned;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ARE_ABS_CharacterStyle extends ARE_ABS_Style {

    protected ARE_ABS_CharacterStyle(IARE_ToolItem toolItem) {
        super(toolItem);
    }

    /** A new span of this style, as currently set. */
    protected abstract Object newSpan();

    /** Whether the span is one of this style's kind. */
    protected abstract boolean isStyleSpan(Object span);

    /** A span like the given one of this kind, used when a span is cut in two. */
    protected Object copySpan(Object span) {
        return newSpan();
    }

    @Override
    public void onClick(View button) {
        AREditText editText = getEditText();
        if (editText == null) {
            setChecked(!isChecked());
            return;
        }
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            setChecked(!isChecked());
            return;
        }
        Editable editable = editText.getEditableText();
        boolean covered = isCovered(editable, start, end);
        removeSpans(editable, start, end);
        if (!covered) {
            editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setChecked(!covered);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        AREditText editText = getEditText();
        if (editText == null || selStart < 0) {
            return;
        }
        Editable editable = editText.getEditableText();
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        if (start == end) {
            setChecked(start > 0 && isCovered(editable, start - 1, start));
        } else {
            setChecked(isCovered(editable, start, end));
        }
    }

    @Override
    public void applyToTypedText(Editable editable, int start, int end) {
        if (start >= end) {
            return;
        }
        boolean covered = isCovered(editable, start, end);
        if (isChecked() && !covered) {
            removeSpans(editable, start, end);
            editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (!isChecked()) {
            removeSpans(editable, start, end);
        }
    }

    /** Whether every character of [start, end) lies under a span of this style. */
    protected boolean isCovered(Spanned text, int start, int end) {
        List<Object> spans = styleSpans(text, start, end);
        final Spanned t = text;
        Collections.sort(spans, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return t.getSpanStart(a) - t.getSpanStart(b);
            }
        });
        int reached = start;
        for (Object span : spans) {
            if (t.getSpanStart(span) > reached) {
                return false;
            }
            reached = Math.max(reached, t.getSpanEnd(span));
            if (reached >= end) {
                return true;
            }
        }
        return false;
    }

    /** Takes this style off [start, end), keeping it on the parts of spans outside the range. */
    protected void removeSpans(Editable editable, int start, int end) {
        for (Object span : styleSpans(editable, start, end)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(copySpan(span), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(copySpan(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private List<Object> styleSpans(Spanned text, int start, int end) {
        List<Object> result = new ArrayList<>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (isStyleSpan(span) && text.getSpanEnd(span) > start && text.getSpanStart(span) < end) {
                result.add(span);
            }
        }
        return result;
    }
}

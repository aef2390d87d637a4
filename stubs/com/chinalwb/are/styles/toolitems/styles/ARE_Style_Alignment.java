/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: paragraph alignment.
 * A tap aligns every paragraph the selection touches (left alignment is the default, so it just
 * takes other alignments off).
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class ARE_Style_Alignment extends ARE_ABS_Style {

    private final Layout.Alignment alignment;

    public ARE_Style_Alignment(IARE_ToolItem toolItem, Layout.Alignment alignment) {
        super(toolItem);
        this.alignment = alignment;
    }

    @Override
    public void onClick(View button) {
        AREditText editText = getEditText();
        if (editText == null) {
            return;
        }
        Editable editable = editText.getEditableText();
        int selStart = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int selEnd = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        int start = paragraphStart(editable, selStart);
        int end = paragraphEnd(editable, selEnd);
        for (AlignmentSpan span : editable.getSpans(start, end, AlignmentSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanEnd < start || spanStart > end || (spanEnd == start && spanStart < start)) {
                continue;
            }
            Layout.Alignment old = span.getAlignment();
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(new AlignmentSpan.Standard(old), spanStart, start, Spanned.SPAN_PARAGRAPH);
            }
            if (spanEnd > end) {
                editable.setSpan(new AlignmentSpan.Standard(old), end, spanEnd, Spanned.SPAN_PARAGRAPH);
            }
        }
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            editable.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_PARAGRAPH);
        }
        refreshToolbar();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        AREditText editText = getEditText();
        if (editText == null || selStart < 0) {
            return;
        }
        Editable editable = editText.getEditableText();
        int start = paragraphStart(editable, Math.min(selStart, selEnd));
        int end = paragraphEnd(editable, Math.min(selStart, selEnd));
        Layout.Alignment current = Layout.Alignment.ALIGN_NORMAL;
        for (AlignmentSpan span : editable.getSpans(start, end, AlignmentSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanStart <= start && (spanEnd > start || spanEnd == end)) {
                current = span.getAlignment();
            }
        }
        setChecked(current == alignment);
    }

    private static int paragraphStart(CharSequence text, int pos) {
        int i = Math.min(pos, text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /** The index just after the paragraph's newline, or the text's end. */
    private static int paragraphEnd(CharSequence text, int pos) {
        int i = Math.min(pos, text.length());
        while (i < text.length() && text.charAt(i) != '\n') {
            i++;
        }
        return i < text.length() ? i + 1 : i;
    }
}

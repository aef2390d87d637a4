/*
 * Turns custom tags in HTML given to Html.fromHtml into coloured text. On an opening tag it leaves
 * a zero-width Mark at the current end of the output. On the closing tag it finds the matching
 * Mark, removes it, and colours everything written since with the colour read once in the
 * constructor.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.pritelix.mevideos.app.R;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for the search results: the server wraps the matched keyword in a tag of its own
 * (one that Html does not know, e.g. &lt;key&gt;...&lt;/key&gt;), and the text inside it is shown in
 * the highlight colour.
 */
public class MyTagHandler implements Html.TagHandler {

    private final int color;

    public MyTagHandler(Context context) {
        color = ContextCompat.getColor(context, R.color.color_main_s);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            int len = output.length();
            // A MARK_MARK span stays in place while text is appended after it, so its start later
            // shows where the tagged text began.
            output.setSpan(new Mark(tag), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            Mark mark = lastMark(output, tag);
            // A closing tag with no open mark is ignored.
            if (mark == null) {
                return;
            }
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            int end = output.length();
            // An empty tag (start equal to end) gets no colour. EXCLUSIVE_EXCLUSIVE keeps text
            // appended after the close from being coloured.
            if (start >= 0 && start < end) {
                output.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The innermost still-open mark of this tag.
     */
    private static Mark lastMark(Editable text, String tag) {
        // Returns the last matching entry of the getSpans array, comparing tag names without
        // regard to case.
        Mark[] marks = text.getSpans(0, text.length(), Mark.class);
        for (int i = marks.length - 1; i >= 0; i--) {
            if (marks[i].tag.equalsIgnoreCase(tag)) {
                return marks[i];
            }
        }
        return null;
    }

    /** Where an open tag started. */
    private static final class Mark {
        final String tag;

        Mark(String tag) {
            this.tag = tag;
        }
    }
}

/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the rich-text editor.
 * An EditText bound to an ARE toolbar whose items style the selection (or the text typed next),
 * with HTML in and out through android.text.Html: getHtml() writes the text as HTML, fromHtml()
 * reads HTML back (bold, italic, strike-through, sizes, alignment and <img> images, which are
 * loaded with Glide).
 */
package com.chinalwb.are;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatEditText;

import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The library converts with its own copy of Html, which also handles lists, quotes, links and its
 * other spans. This editor reads and writes only what android.text.Html supports, plus relative
 * sizes through the aresize tags.
 */
public class AREditText extends AppCompatEditText {

    private static final Pattern SPAN_TAG = Pattern.compile("<(/?)span\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern FONT_SIZE = Pattern.compile("font-size\\s*:\\s*([0-9]+(?:[.,][0-9]+)?)em", Pattern.CASE_INSENSITIVE);
    private static final String SIZE_TAG = "aresize";

    private IARE_Toolbar toolbar;
    private boolean inTextChange;
    private boolean typingStylesOff;
    private int typedStart = -1;
    private int typedEnd = -1;

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inTextChange = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0 && !typingStylesOff) {
                    typedStart = start;
                    typedEnd = start + count;
                } else {
                    typedStart = typedEnd = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int start = typedStart;
                int end = typedEnd;
                typedStart = typedEnd = -1;
                if (toolbar != null && start >= 0 && end <= s.length() && start < end) {
                    for (IARE_ToolItem item : toolbar.getToolItems()) {
                        IARE_Style style = item.getStyle();
                        if (style != null) {
                            style.applyToTypedText(s, start, end);
                        }
                    }
                }
                inTextChange = false;
            }
        });
    }

    /** Binds the toolbar: its items now style this editor. */
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setEditText(this);
            toolbar.onSelectionChanged(getSelectionStart(), getSelectionEnd());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from TextView's constructor too, before this class's fields are set.
        if (toolbar != null && !inTextChange) {
            toolbar.onSelectionChanged(selStart, selEnd);
        }
    }

    /** Runs a change to the text without giving the inserted text the toolbar's typing styles. */
    public void runWithoutTypingStyles(Runnable change) {
        boolean old = typingStylesOff;
        typingStylesOff = true;
        try {
            change.run();
        } finally {
            typingStylesOff = old;
        }
    }

    /** The text as HTML, one <p> per line; "" when there is neither text nor image. */
    @SuppressWarnings("deprecation")
    public String getHtml() {
        Editable text = getEditableText();
        if (text == null || (text.toString().trim().isEmpty()
                && text.getSpans(0, text.length(), ImageSpan.class).length == 0)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        }
        return Html.toHtml(text);
    }

    /** Replaces the text with the given HTML; its images are loaded in the background. */
    @SuppressWarnings("deprecation")
    public void fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        String prepared = markFontSizes(html);
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return ARE_Style_Image.placeholder(AREditText.this);
            }
        };
        Html.TagHandler tagHandler = new SizeTagHandler();
        Spanned spanned = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(prepared, Html.FROM_HTML_MODE_COMPACT, imageGetter, tagHandler)
                : Html.fromHtml(prepared, imageGetter, tagHandler);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Html ends the last block with a newline of its own; the editor does not keep it.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new AreImageSpan(span.getDrawable(), span.getSource(), typeOf(span.getSource())),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final CharSequence content = text;
        runWithoutTypingStyles(new Runnable() {
            @Override
            public void run() {
                setText(content);
            }
        });
        Editable editable = getEditableText();
        for (AreImageSpan span : editable.getSpans(0, editable.length(), AreImageSpan.class)) {
            ARE_Style_Image.load(this, span);
        }
        setSelection(editable.length());
    }

    private static AreImageSpan.ImageType typeOf(String source) {
        if (source == null) {
            return AreImageSpan.ImageType.URL;
        }
        String lower = source.toLowerCase(Locale.US);
        if (lower.startsWith("content:") || lower.startsWith("file:") || lower.startsWith("android.resource:")) {
            return AreImageSpan.ImageType.URI;
        }
        if (lower.matches("[0-9]+")) {
            return AreImageSpan.ImageType.RES;
        }
        return AreImageSpan.ImageType.URL;
    }

    /**
     * android.text.Html writes sizes as <span style="font-size:1.25em;"> but does not read them
     * back, so such spans become <aresize125> tags that SizeTagHandler turns into size spans.
     */
    private static String markFontSizes(String html) {
        Matcher matcher = SPAN_TAG.matcher(html);
        StringBuffer out = new StringBuffer();
        Deque<String> open = new ArrayDeque<>();
        while (matcher.find()) {
            String replacement = matcher.group();
            if (matcher.group(1).isEmpty()) {
                Matcher size = FONT_SIZE.matcher(matcher.group(2));
                String tag = "";
                if (size.find()) {
                    try {
                        float em = Float.parseFloat(size.group(1).replace(',', '.'));
                        tag = SIZE_TAG + Math.round(em * 100);
                        replacement = "<" + tag + ">";
                    } catch (NumberFormatException ignored) {
                        tag = "";
                    }
                }
                open.push(tag);
            } else if (!open.isEmpty()) {
                String tag = open.pop();
                if (!tag.isEmpty()) {
                    replacement = "</" + tag + ">";
                }
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static final class SizeMark {
        final String tag;

        SizeMark(String tag) {
            this.tag = tag;
        }
    }

    private static final class SizeTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            String name = tag.toLowerCase(Locale.US);
            if (!name.startsWith(SIZE_TAG)) {
                return;
            }
            int len = output.length();
            if (opening) {
                output.setSpan(new SizeMark(name), len, len, Spannable.SPAN_MARK_MARK);
                return;
            }
            SizeMark[] marks = output.getSpans(0, len, SizeMark.class);
            for (int i = marks.length - 1; i >= 0; i--) {
                if (marks[i].tag.equals(name)) {
                    int start = output.getSpanStart(marks[i]);
                    output.removeSpan(marks[i]);
                    if (start < len) {
                        try {
                            float size = Integer.parseInt(name.substring(SIZE_TAG.length())) / 100f;
                            output.setSpan(new RelativeSizeSpan(size), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (NumberFormatException ignored) {
                            // not one of ours
                        }
                    }
                    return;
                }
            }
        }
    }
}

/*
 * Stand-in for the KLog 1.x library (com.socks.library.KLog): static log calls that go to
 * android.util.Log. Without a tag the caller's class name is the tag, and every message is
 * prefixed with the caller's file, line and method. Long messages are split into several lines.
 */
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /** android.util.Log drops what goes past about 4000 characters in one line. */
    private static final int MAX_LENGTH = 3800;

    private KLog() {
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    /** Debug-level message. */
    public static void debug(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    private static String join(Object... objects) {
        if (objects.length == 1) return String.valueOf(objects[0]);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) builder.append(' ');
            builder.append(objects[i]);
        }
        return builder.toString();
    }

    /**
     * Every call prints in this stub; the KLog.init(boolean) switch, which silences the library's
     * output, has no counterpart here.
     */
    private static void print(int priority, String tag, Object msg) {
        StackTraceElement caller = caller();
        if (TextUtils.isEmpty(tag)) {
            if (caller != null) {
                String className = caller.getClassName();
                tag = className.substring(className.lastIndexOf('.') + 1);
                int inner = tag.indexOf('$');
                if (inner > 0) tag = tag.substring(0, inner);
            } else {
                tag = DEFAULT_TAG;
            }
        }
        String head = caller == null ? ""
                : "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + " ] ";
        String text = head + (msg == null ? "null" : msg.toString());
        if (text.length() <= MAX_LENGTH) {
            Log.println(priority, tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }

    /** The first stack frame outside this class. */
    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!KLog.class.getName().equals(element.getClassName())) return element;
        }
        return null;
    }
}

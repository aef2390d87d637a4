/*
 * Stand-in for the KLog 1.x library (com.socks.library.KLog): static log calls that go to
 * android.util.Log. Without a tag the caller's class name is the tag, and every message is
 * prefixed with the caller's file, line and method. Long messages are split into several lines.
 */
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /** android.util.Log drops what goes past about 4000 characters in one line. */
    private static final int MAX_LENGTH = 3800;
    private static final int JSON_INDENT = 4;

    private static boolean showLog = true;
    private static String globalTag;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        globalTag = tag;
    }

    public static void v() {
        print(Log.VERBOSE, null, "execute");
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, Object... objects) {
        printTagged(Log.VERBOSE, tag, objects);
    }

    public static void d() {
        print(Log.DEBUG, null, "execute");
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        printTagged(Log.DEBUG, tag, objects);
    }

    /** Debug-level message. */
    public static void debug(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void debug(String tag, Object... objects) {
        printTagged(Log.DEBUG, tag, objects);
    }

    public static void i() {
        print(Log.INFO, null, "execute");
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        printTagged(Log.INFO, tag, objects);
    }

    public static void w() {
        print(Log.WARN, null, "execute");
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        printTagged(Log.WARN, tag, objects);
    }

    public static void e() {
        print(Log.ERROR, null, "execute");
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        printTagged(Log.ERROR, tag, objects);
    }

    /** Logs a JSON object or array text indented, at debug level; other text as it is. */
    public static void json(String jsonFormat) {
        json(null, jsonFormat);
    }

    public static void json(String tag, String jsonFormat) {
        String text;
        if (jsonFormat == null) {
            text = "null";
        } else {
            String trimmed = jsonFormat.trim();
            try {
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(JSON_INDENT);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(JSON_INDENT);
                } else {
                    text = jsonFormat;
                }
            } catch (JSONException e) {
                text = jsonFormat;
            }
        }
        print(Log.DEBUG, tag, text);
    }

    /** With nothing after the tag (as a Kotlin call may resolve), the tag is the message. */
    private static void printTagged(int priority, String tag, Object... objects) {
        if (objects == null || objects.length == 0) {
            print(priority, null, tag);
        } else {
            print(priority, tag, join(objects));
        }
    }

    private static String join(Object... objects) {
        if (objects == null) return "null";
        if (objects.length == 1) return String.valueOf(objects[0]);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) builder.append(' ');
            builder.append(objects[i]);
        }
        return builder.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        if (!showLog) return;
        StackTraceElement caller = caller();
        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(globalTag)) {
                tag = globalTag;
            } else if (caller != null) {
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

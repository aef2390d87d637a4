/*
 * Turns the server's timestamp text into a shorter display form, falling back to the original text
 * whenever it cannot.
 */
package com.daldano.video.education.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats the server's "yyyy-MM-dd HH:mm:ss" time text.
 */
object TimerUtils {

    /**
     * type 1 gives the date ("yyyy-MM-dd"); other types, and text that does not parse, come back
     * unchanged.
     */
    fun getTime(type: Int, time: String?): String {
        if (time == null) return ""
        // Only type 1 has a pattern; the else branch returns before any parsing is tried.
        val pattern = when (type) {
            1 -> "yyyy-MM-dd"
            else -> return time
        }
        return try {
            // Each call builds its own formatters, so nothing is shared between threads. Text in
            // another shape throws ParseException and comes back as it was.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time) ?: return time
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            time
        }
    }
}

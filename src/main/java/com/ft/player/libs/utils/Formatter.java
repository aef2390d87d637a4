/*
 * Static text helpers for the player. All output uses Locale.US, so the digits are ASCII whatever
 * the device language.
 */
package com.ft.player.libs.utils;

import java.util.Locale;

/**
 * Text forms of play times and progress.
 */
public class Formatter {

    private Formatter() {
    }

    /**
     * A position in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. Negative values
     * count as 0.
     */
    public static String formatTime(int ms) {
        // Integer division drops the leftover milliseconds: 1999 gives 1 second, "00:01".
        return formatTimes(Math.max(ms, 0) / 1000);
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on; 125 gives "02:05".
     */
    public static String formatTimes(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds gives 1 hour, 3725 % 3600 = 125 → 2 minutes, and 3725 % 60 = 5 seconds, so
        // "1:02:05".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A played share as a whole percentage: a fraction up to 1 (0.35) or a percentage above 1 (35)
     * both give "35%". Values are clamped to 0..100.
     */
    public static String getPersont(double percent) {
        // Exactly 1 counts as a fraction and gives "100%"; 0.004 becomes 0.4 and rounds to "0%".
        double value = percent <= 1 ? percent * 100 : percent;
        value = Math.max(0, Math.min(100, value));
        return Math.round(value) + "%";
    }
}

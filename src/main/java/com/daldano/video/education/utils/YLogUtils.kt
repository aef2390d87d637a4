/*
 * Writes debug messages under one fixed tag; a null message is logged as the word null.
 */
package com.daldano.video.education.utils

import android.util.Log

/**
 * Debug log of the education part.
 */
object YLogUtils {

    private const val TAG = "education"

    fun logD(value: String?) {
        Log.d(TAG, value ?: "null")
    }
}

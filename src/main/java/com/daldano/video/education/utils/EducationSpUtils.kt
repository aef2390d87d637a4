/*
 * Keeps int values in the app-private "config" preferences file. Writes use commit, so the value
 * is on disk when the call returns. A null context writes nothing, and reads then give -1.
 */
package com.daldano.video.education.utils

import android.content.Context

/**
 * Int values in the "config" preferences that EBaseActivity reads (e.g. "loginuserid"), plus the
 * "choosevideo" flag: 1 while an education screen is choosing a video, 2 once it came back.
 */
object EducationSpUtils {

    private const val CONFIG = "config"

    fun setIntValue(context: Context?, key: String, value: Int) {
        context?.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)?.edit()?.putInt(key, value)?.commit()
    }

    /**
     * The id comes from the main app as text; anything that is not a number is stored as -1, the
     * value EBaseActivity.getLoginUserId() uses for "not logged in".
     */
    fun setLoginUid(context: Context?, key: String, value: String?) {
        // " 42 " trims to 42; "abc", null, and "3000000000" (beyond the Int range, so toIntOrNull
        // fails) all store -1.
        setIntValue(context, key, value?.trim()?.toIntOrNull() ?: -1)
    }

    fun getLoginUid(context: Context?, key: String): Int {
        return context?.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)?.getInt(key, -1) ?: -1
    }
}

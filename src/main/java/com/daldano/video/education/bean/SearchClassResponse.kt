package com.daldano.video.education.bean

/**
 * One class found by 10161004.
 */
data class SearchClassResponse(
    val classId: Int = 0,
    val className: String = "",
    val schoolName: String = "",
    val area: String = "",
    val nickname: String = ""
)

package com.daldano.video.education.bean.http

/**
 * 10161034: today's homework cards; assignHomework > 0 when homework was assigned.
 */
data class HomeworkResponse(
    val code: Int = 0,
    val msg: String = "",
    val assignHomework: Int = 0,
    val result: MutableList<ResultXXXXXXX> = mutableListOf()
)

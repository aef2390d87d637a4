package com.daldano.video.education.bean.http

/**
 * 10161018: the homework exercises of a student for a day.
 */
data class StudentDoHomeWorks(
    val code: Int = 0,
    val msg: String = "",
    val result: List<ResultXXXXXXXX> = listOf()
)

package com.daldano.video.education.bean.http

/**
 * 10161026: the applications of a class.
 */
data class StudentRequestResponse(
    val code: Int = 0,
    val msg: String = "",
    val result: List<StudentRequestResult> = listOf()
)

package com.daldano.video.education.bean.http

/**
 * 10161021: the notifications of a class.
 */
data class ClassHistoryNotityResponse(
    val code: Int = 0,
    val msg: String = "",
    val result: List<ResultX> = listOf()
)

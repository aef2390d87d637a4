package com.daldano.video.education.bean.http

/**
 * 10161011 / 10161013: a teacher's exercises.
 */
data class HomeExerciseListResponse(
    val code: Int = 0,
    val msg: String = "",
    val result: List<ResultXXXX> = listOf()
)

package com.daldano.video.education.bean.http

/**
 * 10161037: one knowledge-point explanation.
 */
data class ExerciseDetailsResponseOther(
    val code: Int = 0,
    val msg: String = "",
    val result: EdExercises
)

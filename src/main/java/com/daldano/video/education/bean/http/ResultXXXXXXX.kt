package com.daldano.video.education.bean.http

/**
 * One homework card of a subject: counts of knowledge points, exercises and finished students.
 */
data class ResultXXXXXXX(
    val subject: Int = 0,
    val exercisesCount: Int = 0,
    val nodeCount: Int = 0,
    val finishCount: Int = 0
)

package com.daldano.video.education.bean.http

import java.io.Serializable

/**
 * One exercise of a list; exercisesName is HTML.
 */
data class ResultXXXX(
    val exercisesId: Int = 0,
    val exercisesName: String = "",
    val createDate: String = "",
    val difficulty: Int = 0,
    val grade: Int = 0
) : Serializable

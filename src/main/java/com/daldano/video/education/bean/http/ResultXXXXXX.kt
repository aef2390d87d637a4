package com.daldano.video.education.bean.http

/**
 * One row of the class's today feed.
 */
data class ResultXXXXXX(
    val nickname: String = "",
    val headUrl: String = "",
    val createDate: String = ""
)

package com.daldano.video.education.bean.http

/**
 * 10001006: the play details of a video.
 */
data class VideoInfo(
    val code: Int = 0,
    val msg: String = "",
    val detail: Detail
)

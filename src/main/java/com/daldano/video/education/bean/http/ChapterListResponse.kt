/*
 * Chapter reply; getResult is renamed for the JVM so it won't clash with result's own getter.
 */
package com.daldano.video.education.bean.http

/**
 * 10161029: the chapter sections of a grade and subject.
 */
data class ChapterListResponse(
    val code: Int = 0,
    val msg: String = "",
    val result: List<ResultXXX> = listOf()
) {
    @JvmName("getResultList")
    fun getResult(): List<ResultXXX> = result
}

/*
 * Holds one video's metadata as plain values, such as its category, playback sources, author and
 * counters, with no behavior of its own.
 */
package com.daldano.video.education.bean.http

/**
 * Every property is non-null and read-only, and the generated equals and hashCode compare all
 * thirty-one of them.
 */
data class Detail(
    val cateId: Int,
    val cateName: String,
    val cateSubId: Int,
    val cateSubName: String,
    val collect: Boolean,
    val commentAmount: Int,
    val coverUrl: String,
    val createDate: String,
    val des: String,
    val description: String,
    val duration: Double,
    val headUrl: String,
    val height: Int,
    val like: Boolean,
    val likeAmount: Int,
    val m3u8: String,
    val mp4: String,
    val newCateId: Int,
    val newCateName: String,
    val nickname: String,
    val playAmount: Int,
    val playAuth: String,
    val shareAmount: Int,
    val size: Int,
    val status: String,
    val tags: String,
    val title: String,
    val userId: Int,
    val userType: Int,
    val videoId: String,
    val width: Int
)

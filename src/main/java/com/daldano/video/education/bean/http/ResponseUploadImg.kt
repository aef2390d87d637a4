/*
 * Image upload reply: each Attach pairs a stored file's id with its URL.
 */
package com.daldano.video.education.bean.http

/**
 * UPLOAD_IMAGE reply: the stored files.
 */
data class ResponseUploadImg(
    val attachs: List<Attach> = listOf()
) {
    data class Attach(val fileId: Int = 0, val fileUrl: String = "")
}

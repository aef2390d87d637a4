package com.daldano.video.education.bean.http.attach

import com.google.gson.annotations.SerializedName

/**
 * Upload credentials returned by 10001003 (REQUEST_VIDEO_AUTH); the server spells the keys with a
 * capital first letter.
 */
data class vidoAuthInfo(
    val code: Int = 0,
    val msg: String = "",
    @SerializedName("UploadAddress") val uploadAddress: String = "",
    @SerializedName("UploadAuth") val uploadAuth: String = "",
    @SerializedName("VideoId") val videoId: String = "",
    @SerializedName("RequestId") val requestId: String = ""
)

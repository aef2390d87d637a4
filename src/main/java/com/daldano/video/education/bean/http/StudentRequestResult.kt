package com.daldano.video.education.bean.http

/**
 * One application to join a class; status 1 pending, 2 rejected, 3 approved.
 */
data class StudentRequestResult(
    val applyId: Int = 0,
    val headUrl: String = "",
    val nickname: String = "",
    val remark: String = "",
    val className: String = "",
    val schoolName: String = "",
    val createDate: String = "",
    var status: Int = 1
)

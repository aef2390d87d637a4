package com.daldano.video.education.bean.http

/**
 * 10161039 fills result (the user's classes); 10161031 fills classInfo (one class).
 */
data class ClassResultInfoResponse(
    val code: Int = 0,
    val msg: String = "",
    val result: List<ClassInfo> = listOf(),
    val classInfo: ClassInfo = ClassInfo("", 0, "", "", "", "", 0, "", 0, 0, "")
)

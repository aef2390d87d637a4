/*
 * Profile reply: code and msg, plus one User holding the id, nickname, avatar URL and meId.
 */
package com.daldano.video.education.bean.http

/**
 * 10011013: a user's profile.
 */
data class UserBeanResponse(
    val code: Int = 0,
    val msg: String = "",
    val user: User = User()
) {
    data class User(
        val userId: Int = 0,
        val nickname: String = "",
        val headUrl: String = "",
        val meId: String = ""
    )
}

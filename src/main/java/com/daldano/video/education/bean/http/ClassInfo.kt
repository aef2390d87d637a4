/*
 * Immutable holder for one class record: ids, names, school, area, creation date, head URL, and
 * the sApplyCount and tApplyCount counts.
 */
package com.daldano.video.education.bean.http

data class ClassInfo(
        val area: String,
        val classId: Int,
        val className: String,
        val createDate: String,
        val headUrl: String,
        val nickname: String,
        val sApplyCount: Int,
        val schoolName: String,
        val tApplyCount: Int,
        val userId: Int,
        val username: String
)

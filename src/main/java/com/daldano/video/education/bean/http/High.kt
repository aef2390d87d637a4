/*
 * Puts the class, personnel, homework, exercise, user and student ids together with profile text
 * and level fields in one data class, so equals, hashCode and copy cover every field.
 */
package com.daldano.video.education.bean.http

data class High(val classId:Int,
                val classPersonnelId:Int,
                val createDate:String,
                val level:Int,
                val headUrl: String,
                val nickname: String,
                val subject:Int,
                val type:Int,
                val done:Int,
                val username: String,
                val exercisesId:Int,
                val exercisesLevel:Int,
                val exercisesType:Int,
                val homeworkId: Int,
                val userId: Int,
                val studentId: Int)

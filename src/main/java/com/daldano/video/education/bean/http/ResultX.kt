package com.daldano.video.education.bean.http

import android.annotation.SuppressLint
import java.io.Serializable

/*
 * description: ResultX
 */
@SuppressLint("ParcelCreator")
data class ResultX(
    val classId: Int,
    val content: String,
    val createDate: String,
    val id: Int,
    val title: String,
    val userId: Int,
    val suject :Int =1,
    val teachername:String = "数学老师：张三"
) : Serializable

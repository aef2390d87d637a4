package com.daldano.video.education.bean.http

import com.lzy.imagepicker.bean.ImageItem

/**
 * One homework exercise a student answers.
 */
data class ResultXXXXXXXX(
    val homeworkId: Int = 0,
    val edExercises: HomeWorkExercise = HomeWorkExercise()
) {
    /**
     * imgList holds the picked answer photos (not sent by the server); it starts with the empty
     * "add image" item.
     */
    class HomeWorkExercise(
        val exercisesId: Int = 0,
        val content: String = "",
        var imgList: MutableList<ImageItem> = mutableListOf(ImageItem())
    )
}

package com.daldano.video.education.bean.http

import android.annotation.SuppressLint
import java.io.Serializable

/**
 * description: ResultXXX
 */
@SuppressLint("ParcelCreator")
data class ResultXXX(
        val grade: Int,
        val nodeVOList: List<NodeVOX>,
        val sectionNodeVOList: List<NodeVOX>,
        var checkList:  ArrayList<NodeVOX>,
        val sectionId: Int,
        val sectionName: String,
        val subject: Int
) : Serializable

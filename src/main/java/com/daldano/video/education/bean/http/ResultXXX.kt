/*
 * Holds one course section's grade, subject, name, prerequisite text and several lists of NodeVOX
 * entries, and is Serializable so it can be passed between screens. isOpen is declared in the
 * class body, so it stays out of the generated equals, hashCode, copy and toString.
 */
package com.daldano.video.education.bean.http

import android.annotation.SuppressLint
import java.io.Serializable

/**
 * description: ResultXXX
 */
@SuppressLint("ParcelCreator")
data class ResultXXX(
        val grade: Int = 0,
        val nodeVOList: MutableList<NodeVOX> = mutableListOf(),
        val sectionNodeVOList: List<NodeVOX> = listOf(),
        var checkList:  ArrayList<NodeVOX> = arrayListOf(),
        val sectionId: Int = 0,
        val sectionName: String = "",
        val subject: Int = 0,
        val formerKnow: String = "",
        val nodeInfoForEListVOS: MutableList<NodeVOX> = mutableListOf()
) : Serializable {
    // Whether the row is expanded in a knowledge accordion; not part of equality.
    var isOpen: Boolean = false

    /**
     * The var checkList already gets a JVM getter named getCheckList, so this function needs a
     * different JVM name for the two signatures not to clash.
     */
    @JvmName("getCheckListValue") fun getCheckList(): ArrayList<NodeVOX> = checkList
}

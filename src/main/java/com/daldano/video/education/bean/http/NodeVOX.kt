package com.daldano.video.education.bean.http

import java.io.Serializable

/**
 * One knowledge node of a chapter section.
 */
data class NodeVOX(
    val nodeId: Int = 0,
    val nodeName: String = "",
    val exercisesCount: Int = 0
) : Serializable

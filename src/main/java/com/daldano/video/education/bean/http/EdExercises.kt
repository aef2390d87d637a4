/*
 * Holds one exercise record as a Serializable data class, so equals, hashCode and copy cover all
 * twenty fields; only nodeName and partName can be reassigned after construction.
 */
package com.daldano.video.education.bean.http

import java.io.Serializable

data class EdExercises(val content:String,
                       val createDate:String,
                       val difficulty:Int,
                       val exercisesId:Int,
                       val exercisesName:String,
                       val grade:Int,
                       val price:Int,
                       val scope:Int,
                       val knowledgePointId: Int,
                       val nodeId: Int,
                       val status: Int,
                       val text_analysis: String,
                       val textAnalysis: String,
                       val videoAnalysis:String,
                       val headUrl: String,
                       val nickname: String,
                       val userId: Int,
                       val video_analysis: String,
                       var nodeName: String,
                       var partName: String) : Serializable{

    /**
     * Builds a placeholder that keeps only the node id and both names, setting every other string
     * to empty and every other number to zero; for example, EdExercises(5, a, b) has nodeId 5 and
     * exercisesId 0.
     */
    constructor(nodeId:Int,nodeName: String,partName:String) : this("","",0,0,
            "",0,0,0,0,
            nodeId,0,"","","",
            "","",0,"",
            nodeName,partName)

}

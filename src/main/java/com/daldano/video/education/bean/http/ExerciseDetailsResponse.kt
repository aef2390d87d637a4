/*
 * Holds a reply's code, count and message with one EdExercises and a list of them.
 */
package com.daldano.video.education.bean.http

data class ExerciseDetailsResponse( val code:Int,
                                    val count:Int,
                                    val edExercises:EdExercises,
                                    val result:List<EdExercises>,
                                    val msg:String)

/*
 * Handles the 10161033 reply for ViewStudentExerciseActivity. When present, the knowledge point
 * list goes to the activity's knowledge adapter, and then ExerciseHomeWorkSuccess draws the
 * groups. It also carries the activity, which the group views reach through this listener.
 */
package com.daldano.video.education.classe

import android.os.Bundle
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultXXX
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 10161033: a day's homework exercises of the class in their groups ("result", read like the
 * member lists) and the knowledge points they cover ("knowledgePointList").
 */
class ExerciseRequestListener(val activity: ViewStudentExerciseActivity) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        // A reply without the key skips the knowledge list and still draws the groups; invalid
        // JSON throws here.
        val knowList = JSONObject(content).optJSONArray("knowledgePointList")
        if (knowList != null) {
            activity.setKnowListAdapter(Gson().fromJson(knowList.toString(), Array<ResultXXX>::class.java).toList())
        }
        ExerciseHomeWorkSuccess(this, parseStudentGroups(content)).show()
    }

    override fun fail(content: String) {
    }

    /**
     * The select-all label of the exercise rows, shown as the title bar's right text.
     */
    fun setTitle(title: String) {
        activity.setRightVisibleAndTxt(title)
    }

    fun goOtherActivity(cls: Class<*>, bundle: Bundle?) {
        activity.goOtherActivity(cls, bundle)
    }
}

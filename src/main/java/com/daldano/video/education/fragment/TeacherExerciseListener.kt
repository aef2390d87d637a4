/*
 * Builds the exercise list of HomeFragment from the 10161013 reply. It gives
 * TeacherExerciseAdapter this listener, the parsed response and its result rows.
 */
package com.daldano.video.education.fragment

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.HomeExerciseListResponse
import kotlin.jvm.internal.Ref

/**
 * 10161013: the teacher's exercises, listed in HomeFragment.rl_exercise.
 */
class TeacherExerciseListener(val fragment: HomeFragment) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        // A detached fragment has no host, so the reply is dropped.
        val activity = fragment.activity ?: return
        // The response sits in an ObjectRef that the adapter also holds, so both see the same
        // element.
        val response = Ref.ObjectRef<HomeExerciseListResponse>()
        response.element = activity.jsonToObj(content, HomeExerciseListResponse::class.java)
        fragment.rl_exercise?.adapter = TeacherExerciseAdapter(this, response, activity, R.layout.item_chapter_node_item_home, response.element.result)
    }

    override fun fail(content: String) {
    }
}

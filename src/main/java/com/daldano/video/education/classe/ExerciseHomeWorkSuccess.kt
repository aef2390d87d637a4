/*
 * Renders the exercise groups into the activity's recyclerViews. Each group row shows its name and
 * size, for example 尖子组(4), and holds a nested vertical list of its exercises. Every nested
 * ExerciseHomeWorkAdapter receives this same instance, so all of them share one selectItems list
 * across the groups.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.daldano.video.education.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Shows the exercise groups of ViewStudentExerciseActivity, one ExerciseHomeWorkAdapter per group.
 * selectItems collects the nicknames picked in ALL_STUDENTS mode.
 */
class ExerciseHomeWorkSuccess(val listener: ExerciseRequestListener, val groups: List<ManagerClassActivity.StudentsType>) {

    val selectItems: MutableList<String> = mutableListOf()

    fun show() {
        val activity = listener.activity
        activity.recyclerViews.adapter = object : CommonAdapter<ManagerClassActivity.StudentsType>(activity, R.layout.item_classes_student, groups) {
            override fun convert(holder: ViewHolder?, t: ManagerClassActivity.StudentsType, position: Int) {
                holder?.setText(R.id.t_s_size, t.sName + "(" + t.datas.size + ")")
                val rc = holder?.getView<RecyclerView>(R.id.chater_rv)
                holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
                    // Tapping the arrow flips the nested list between shown and gone.
                    rc?.visibility = if (rc?.visibility == View.GONE) View.VISIBLE else View.GONE
                }
                // The layout manager and adapter are rebuilt on every bind, so a recycled row
                // never keeps another group's exercises.
                rc?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                rc?.adapter = ExerciseHomeWorkAdapter(this@ExerciseHomeWorkSuccess, t, activity, R.layout.item_chapter_node_item_home, t.datas)
            }
        }
    }
}

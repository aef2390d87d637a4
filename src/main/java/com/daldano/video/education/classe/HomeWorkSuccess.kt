/*
 * Fills ViewStudentHomeWorkActivity from the parsed groups. It first switches between the
 * no-homework text and the homework view. It then sets an adapter whose rows each show a group's
 * done count and a three-column grid of its students.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.daldano.video.education.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Shows a day's homework result on ViewStudentHomeWorkActivity: one row per group with its
 * students (HomeWorkAdapter), or the no-homework text when nobody got homework.
 */
class HomeWorkSuccess(val listener: HomeWorkRequestListener, val groups: List<ManagerClassActivity.StudentsType>) {

    fun show() {
        val activity = listener.activity
        // True when every group is empty, and also when there are no groups at all, as after a
        // failed request.
        val empty = groups.all { it.datas.isEmpty() }
        activity.no_homework.visibility = if (empty) View.VISIBLE else View.GONE
        activity.ll_view_homework.visibility = if (empty) View.GONE else View.VISIBLE
        activity.recyclerView.adapter = object : CommonAdapter<ManagerClassActivity.StudentsType>(activity, R.layout.item_classes_student, groups) {
            override fun convert(holder: ViewHolder?, t: ManagerClassActivity.StudentsType, position: Int) {
                // Students whose done is not 0 count as finished, so two of five gives 中等组(2/5).
                holder?.setText(R.id.t_s_size, t.sName + "(" + t.datas.count { it.done != 0 } + "/" + t.datas.size + ")")
                val rc = holder?.getView<RecyclerView>(R.id.chater_rv)
                holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
                    rc?.visibility = if (rc?.visibility == View.GONE) View.VISIBLE else View.GONE
                }
                // The grid is rebuilt on each bind so a recycled row holds only its own group.
                rc?.layoutManager = GridLayoutManager(activity, 3)
                rc?.adapter = HomeWorkAdapter(this@HomeWorkSuccess, t, activity, R.layout.item_classes_sutdents_node_item, t.datas)
            }
        }
    }
}

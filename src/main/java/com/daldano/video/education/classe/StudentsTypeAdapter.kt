/*
 * Binds each StudentsType as a row holding its name, an icon that shows or hides a nested list,
 * and that nested grid, which StudentsNodeAdapter fills from the group's datas.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View

import com.daldano.video.education.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class StudentsTypeAdapter(
        val activity: ManagerClassActivity,
        context: Context?, layoutId: Int, datas: MutableList<ManagerClassActivity.StudentsType>?) : CommonAdapter<ManagerClassActivity.StudentsType>(context, layoutId, datas) {


    override fun convert(holder: ViewHolder?, t: ManagerClassActivity.StudentsType, position: Int) {
            holder?.setText(R.id.t_s_size,""+t.sName)

        // Captured by the click listener below so each row toggles only its own nested list.
        var rc = holder?.getView<RecyclerView>(R.id.chater_rv)

        // Toggles the visibility of the nested student list
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
            if(rc!=null&&rc.visibility==View.GONE) {
                rc?.visibility = View.VISIBLE
            }else{
                rc?.visibility = View.GONE
            }
        }

        // Every bind sets a new layout manager and a new nested adapter. Visibility is not reset,
        // so a recycled row keeps its previous expanded state.
        rc?.layoutManager =activity.getBaseGridManagers()
        // The node adapter gets this adapter and the group, so node rows can reach both.
        rc?.adapter = StudentsNodeAdapter(this,t,activity.getMActivity(), R.layout.item_classes_sutdents_node_item, t.datas)
    }
}

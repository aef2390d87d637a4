/*
 * Binds each StudentsTypes group of PublishHomeWorkActivity to a collapsible row. The header shows
 * the group name and exercise count, and the arrow toggles the nested list. A fresh
 * StudentConvertAdapter receives this adapter, the group and its position.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.daldano.video.education.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The three exercise groups of a homework being published, each with its exercises.
 */
open class StudentsAdapter(val activity: PublishHomeWorkActivity, context: Context, layoutId: Int,
                           datas: List<PublishHomeWorkActivity.StudentsTypes>) : CommonAdapter<PublishHomeWorkActivity.StudentsTypes>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: PublishHomeWorkActivity.StudentsTypes, position: Int) {
        holder?.setText(R.id.t_s_size, t.sName + "(" + t.datas.size + ")")
        val rc = holder?.getView<RecyclerView>(R.id.chater_rv)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
            // Only a present list that is gone becomes visible; otherwise it is hidden, which does
            // nothing when rc is null.
            if (rc != null && rc.visibility == View.GONE) {
                rc.visibility = View.VISIBLE
            } else {
                rc?.visibility = View.GONE
            }
        }
        // Rebuilt on each bind so recycled rows show their own group.
        rc?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rc?.adapter = StudentConvertAdapter(this, t, position, activity.getMActivity(), R.layout.item_chapter_node_item_home, t.datas)
    }
}

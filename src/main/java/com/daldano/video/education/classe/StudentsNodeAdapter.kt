/*
 * Lists one group's students for ManagerClassActivity. The owning StudentsTypeAdapter supplies the
 * activity used for image loading and for the tap action.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.High
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The students of one group; a tap opens the member menu (set group, remove from class).
 */
class StudentsNodeAdapter(val owner: StudentsTypeAdapter, val type: ManagerClassActivity.StudentsType,
                          context: Context?, layoutId: Int, datas: MutableList<High>?) : CommonAdapter<High>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: High, position: Int) {
        holder?.setText(R.id.t_names, "" + t.nickname)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.let { owner.activity.loadImgView(t.headUrl, it) }
        // The whole row reacts to a tap, passing classPersonnelId and userId to deleteStudent on
        // the owner's activity.
        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener {
            owner.activity.deleteStudent(t.classPersonnelId, t.userId)
        }
    }
}

/*
 * Binds the exercises of one student group as rows inside the outer groups list: each row shows
 * the exercise name through the activity's getStringBuAreString and a close icon loaded with
 * Glide.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ResultXXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class StudentConvertAdapter(private val owner: StudentsAdapter, private val types: PublishHomeWorkActivity.StudentsTypes, private val groupPosition: Int, context: Context,layoutId: Int, datas: List<ResultXXXX>?) : CommonAdapter<ResultXXXX>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, tt: ResultXXXX, position: Int) {
        val outer = holder?.getView<RelativeLayout>(R.id.rl_wraper)
        holder?.setText(R.id.txt_title, owner.activity.getStringBuAreString(tt.exercisesName))
        holder?.setVisible(R.id.img_ups, true)
        Glide.with(owner.activity.getMActivity()).load(R.mipmap.iv_closes).into(holder?.getView<AppCompatImageView>(R.id.img_ups)!!)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
            // Removes by the index captured at bind time from this group's own list, then asks the
            // outer list to rebind row groupPosition so the group redraws.
            types.datas.removeAt(position)
            owner.activity.tv_exercise?.adapter?.notifyItemChanged(groupPosition)
        }
    }

}

/*
 * Binds each High item to a row that shows its exercisesId as the title. It also gives the row
 * wrapper an ExerciseItemClickListener, which reads this adapter's owner, type and datas to decide
 * what a tap does.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.widget.RelativeLayout
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.High
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ExerciseHomeWorkAdapter(val owner : ExerciseHomeWorkSuccess, val type: ManagerClassActivity.StudentsType, context: Context?, layoutId: Int, datas: MutableList<High>?) : CommonAdapter<High>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: High, position: Int) {
        holder?.setText(R.id.txt_title, "" + t.exercisesId)
        holder?.getView<RelativeLayout>(R.id.rl_wraper)?.setOnClickListener(ExerciseItemClickListener(this, t))


    }
}

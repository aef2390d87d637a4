/*
 * Lists the exercises picked for a knowledge explanation in PublsihKnowlegeActivity. Each row has
 * a close icon that removes it from the shared ExerciseCheckList.
 */
package com.daldano.video.education.me

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ResultXXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The exercises linked to a knowledge explanation; the close icon drops one from the picked list.
 */
class ExercisesAdapter(val activity: PublsihKnowlegeActivity, val checkList: MyExerciseListActivity.ExerciseCheckList,
                       context: Context, layoutId: Int, datas: List<ResultXXXX>) : CommonAdapter<ResultXXXX>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: ResultXXXX, position: Int) {
        // exercisesName is HTML and goes through getStringBuAreString before display.
        holder?.setText(R.id.txt_title, activity.getStringBuAreString(t.exercisesName))
        holder?.setVisible(R.id.img_ups, true)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setImageResource(R.mipmap.iv_closes)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
            // remove drops the first entry equal by data-class equality; the row disappears only
            // if this adapter was built over checkList.datas.
            checkList.datas.remove(t)
            notifyDataSetChanged()
        }
    }
}

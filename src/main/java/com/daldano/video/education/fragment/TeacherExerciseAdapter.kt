/*
 * Binds teacher exercise rows: it sets each title through the host activity's
 * getStringBuAreString. A tap on a row opens ExerciseDetailsActivity with that exercise's id. Both
 * the activity and the navigation are reached through listener.fragment.
 */
package com.daldano.video.education.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ResultXXXX
import com.daldano.video.education.me.ExerciseDetailsActivity
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlin.jvm.internal.Ref

class TeacherExerciseAdapter(private val listener: TeacherExerciseListener, private val datas: Ref.ObjectRef<*>, context: Context, layoutId: Int, list: List<ResultXXXX>) : CommonAdapter<ResultXXXX>(context, layoutId, list) {

    override fun convert(holder: ViewHolder?, t: ResultXXXX, position: Int) {
        // If the fragment has no activity, the safe call gives null for the title text.
        holder?.setText(R.id.txt_title, listener.fragment.activity?.getStringBuAreString(t.exercisesName))

        holder?.getView<RelativeLayout>(R.id.rl_wraper)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var bundle = Bundle()
                    // The id is passed as a string under EDID. Concatenating with "" turns 42 into
                    // "42".
                    bundle.putString(YHConstants.EDID, "" + t.exercisesId)
                    listener.fragment.goActivity(ExerciseDetailsActivity::class.java, bundle)
                }
            })
        }
    }
}

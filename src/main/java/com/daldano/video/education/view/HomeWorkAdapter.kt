/*
 * Turns a list of ResultXXXXXXX homework summaries into RecyclerView rows, reaching its activity
 * through listener.header.activity. Each row shows either counts of knowledge points, exercises
 * and finishers, or a no-homework image. The row's top strip opens a screen chosen by role.
 * Students go to StudentDoHomeWorkActivity for that subject. Teachers of the matching subject view
 * or publish homework, depending on the HomeworkResponse held in values.
 */
package com.daldano.video.education.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout

import com.daldano.video.education.R
import com.daldano.video.education.bean.http.HomeworkResponse
import com.daldano.video.education.bean.http.ResultXXXXXXX
import com.daldano.video.education.classe.PublishHomeWorkActivity
import com.daldano.video.education.classe.ViewStudentHomeWorkActivity
import com.daldano.video.education.teach.StudentDoHomeWorkActivity
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlin.jvm.internal.Ref

/**
 * values is a mutable holder whose element is read only when a row is tapped, so the latest
 * HomeworkResponse stored there decides where the teacher goes.
 */
class HomeWorkAdapter<T>(val listener: HomeWorkTempleteListener,
                         val values: Ref.ObjectRef<T>,
                         context: Context, layoutId: Int, datas: MutableList<ResultXXXXXXX>?)
    : CommonAdapter<ResultXXXXXXX>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: ResultXXXXXXX, position: Int) {
        val view: LinearLayout? = holder?.getView(R.id.ll_exercise)
        val view1: AppCompatImageView? = holder?.getView(R.id.img_ups)
        holder?.setText(R.id.s_name, listener.header.activity?.initSubject(t.subject))
        // Example: exercisesCount 3, nodeCount 2 and finishCount 5 show the panel with 2知识点, 3习题
        // and 5人已完成, and the image is hidden. An exercisesCount of 0 or less shows the no_homework
        // image instead.
        if(t.exercisesCount > 0){
            view?.visibility = View.VISIBLE
            view1?.visibility = View.GONE
            holder?.setText(R.id.txt_knowdges_count, "${t.nodeCount}知识点")
            holder?.setText(R.id.txt_ercises_count, "${t.exercisesCount}习题")
            holder?.setText(R.id.txt_finished_count, "${t.finishCount}人已完成")
        }else{
            view?.visibility = View.GONE
            view1?.visibility = View.VISIBLE
            view1?.setImageResource(R.mipmap.no_homework)
        }
        val view2: LinearLayout? = holder?.getView(R.id.ll_tops)
        val params = view2?.layoutParams
        val b = listener.header.activity?.isLoginStudents()
        if(!b!!){
            if(listener.header.activity?.userSubject != t.subject){
                view2?.setBackgroundResource(R.mipmap.subject_other)
            }else{
                view2?.setBackgroundResource(R.mipmap.subject_other)
            }
            view2?.layoutParams =params
        }

        holder?.getView<LinearLayout>(R.id.ll_tops)?.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The role is read again at tap time instead of reusing the value from
                    // binding.
                    val b: Boolean? = listener.header.activity?.isLoginStudents()
                    if(b!!){
                        val bundle = Bundle()
                        // The student screen receives the row's subject under the TYPE key.
                        bundle.putInt(YHConstants.TYPE,t.subject)
                        listener.header.activity?.goOtherActivity(StudentDoHomeWorkActivity::class.java,bundle)
                    }else{
                        if(listener.header.activity?.userSubject == t.subject){
                            // The cast throws if values holds anything but a HomeworkResponse. A
                            // positive assignHomework leads to ViewStudentHomeWorkActivity, and
                            // zero or less leads to PublishHomeWorkActivity.
                            if((values.element as HomeworkResponse).assignHomework>0){
                                listener.header.activity?.goOtherActivity(ViewStudentHomeWorkActivity::class.java, null )
                            }else{
                                listener.header.activity?.goOtherActivity(PublishHomeWorkActivity::class.java, null )
                            }
                        }else{
                            // A teacher who taps another subject's card only gets a toast saying
                            // homework can be published just for the current subject.
                            listener.header.activity?.toastShort("只能发布当前科目的作业")
                        }
                    }
                }

            })
        }
    }
}

/*
 * Shows a class's homework for a chosen calendar day. initView binds the views and wires
 * seeexercise to open ViewStudentExerciseActivity with the current subject. It then requests
 * today's homework, and again on each day selection, through upJson with a HomeWorkRequestListener
 * built on this activity. The lateinit view fields are assigned in initView, and reading one
 * before that throws UninitializedPropertyAccessException.
 */
package com.daldano.video.education.classe

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.utils.YHConstants
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView

class ViewStudentHomeWorkActivity : EBaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_view_student_homework
    }

    override fun initView() {
        setTitle("查看作业")
        this.recyclerView = findViewById(R.id.recyclerView)
        this.ll_view_homework = findViewById(R.id.ll_view_homework)
        seeexercise = findViewById(R.id.seeexercise)
        no_homework = findViewById(R.id.no_homework)
        this.recyclerView.layoutManager = baseLayoutManagers
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        val calendarLayout = findViewById<CalendarLayout>(R.id.layout)
        // This local shadows the field but is found by the same id, so the listener ends up on the
        // same view.
        val seeexercise = findViewById<AppCompatTextView>(R.id.seeexercise)
        seeexercise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // subject travels under BUNDLE_PUT_KEY.
                bundle.putString(YHConstants.BUNDLE_PUT_KEY, subject)
                goOtherActivity(ViewStudentExerciseActivity::class.java, bundle)
            }

        })

        //今日作业
        calendarView.scrollToCurrent()

        // Uses the same unpadded year-month-day format as the exercise screen. If the selected
        // calendar is null, each part becomes the text null.
        viewStudentHomeWork("${calendarView.curYear}-" +
                "${calendarView.curMonth}-" +
                "${calendarView.curDay}")
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                logD("${calendar?.year}" +
                        "${calendar?.month}" +
                        "${calendar?.day}")

                viewStudentHomeWork("${calendar?.year}-" +
                        "${calendar?.month}-" +
                        "${calendar?.day}")

            }
        })
    }

    override fun initData() {
    }

    var subject = "1"
    /**
     * Sends classId, subject and the date with request code "10161035". The exercise screen sends
     * a different code.
     */
    private fun viewStudentHomeWork(date: String) {
        val map = HashMap<String, Any>()
        map[YHConstants.CLASS_ID] = classId
        map[YHConstants.SUBJECT] = subject
        map[YHConstants.DATE] = date

        upJson("10161035", map, HomeWorkRequestListener(this))
    }


    lateinit var ll_view_homework: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var seeexercise: AppCompatTextView
    lateinit var no_homework: AppCompatTextView

}

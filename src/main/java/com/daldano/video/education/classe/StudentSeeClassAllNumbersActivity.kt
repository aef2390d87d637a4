/*
 * Read-only class member screen for a student. initView sets up a horizontal teacher list and a
 * three-column student grid. initData then sends the same class id to 10161002 and 10161008, and
 * fills each list when its reply arrives. Students are shown as one grid, without group headers.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.High
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.daldano.video.education.utils.YHConstants
import org.json.JSONObject

/**
 * 班级成员 for a student: the class's teachers (10161002) and students (10161008), read only.
 */
class StudentSeeClassAllNumbersActivity : EBaseActivity() {

    /**
     * Set in initView and read in the reply callbacks, so initView must have run before either
     * reply lands.
     */
    lateinit var rlTeachers: RecyclerView
    lateinit var rlStudents: RecyclerView

    override fun getContentViewId(): Int = R.layout.activity_student_see_class_all_numbers

    override fun initView() {
        setTitle(getString(R.string.edu_class_members_title))
        // The !! throws if the layout lacks these ids.
        rlTeachers = findViewById<RecyclerView>(R.id.rlteachers)!!
        rlStudents = findViewById<RecyclerView>(R.id.rlstudets)!!
        rlTeachers.layoutManager = getBaseLayoutManagerHorizontal()
        rlStudents.layoutManager = getBaseGridManagersThree()
        // Nested scrolling is off for both lists, so they don't dispatch nested scroll events to a
        // scrolling parent.
        rlTeachers.isNestedScrollingEnabled = false
        rlStudents.isNestedScrollingEnabled = false
    }

    override fun initData() {
        val params = HashMap<String, Any?>()
        params[YHConstants.CLASS_ID] = classId
        // The two requests are independent and may answer in any order.
        upJson("10161002", params, object : onRequestListenre {
            override fun sucess(content: String) {
                rlTeachers.adapter = TeachersAdapter(this@StudentSeeClassAllNumbersActivity, mActivity,
                        highRows(JSONObject(content).optJSONArray("result")))
            }

            override fun fail(content: String) {
            }
        })
        upJson("10161008", params, object : onRequestListenre {
            override fun sucess(content: String) {
                // Groups are flattened in level order, so the grid runs through the 后进组, 中等组 and
                // then 尖子组 students with no breaks.
                val students = parseStudentGroups(content).flatMap { it.datas }
                rlStudents.adapter = object : CommonAdapter<High>(mActivity, R.layout.item_classes_sutdents_node_item, students) {
                    override fun convert(holder: ViewHolder?, t: High, position: Int) {
                        holder?.setText(R.id.t_names, "" + t.nickname)
                        holder?.getView<AppCompatImageView>(R.id.img_ups)?.let { loadImgView(t.headUrl, it) }
                    }
                }
            }

            override fun fail(content: String) {
            }
        })
    }
}

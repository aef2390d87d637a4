/*
 * Shows and edits one class's members: initView wires up the two lists and the header views, and
 * initData fires three upJson requests keyed by getClassId() for teachers, students and a class
 * summary (name and pending application counts). Choosing an action for a student from a dialog
 * leads either to a level change (showUpdateLevel) or a removal (delete). A successful change, or
 * any StudentRequest event from EventBus, runs initData again and reloads the whole screen.
 * Registration in initView is paired with unregistration in onDestroy.
 */
package com.daldano.video.education.classe

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.bean.http.High
import com.daldano.video.education.utils.DialogUtils
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagerClassActivity : EBaseActivity() {
    var rlTeachers: RecyclerView? = null
    var rlStudents: RecyclerView? = null

    override fun getContentViewId() = R.layout.activity_manager_classes

    override fun initView() {
        EventBus.getDefault().register(this)
        setTitle("班级管理")
        rlTeachers = findViewById(R.id.rlteachers)
        rlStudents = findViewById(R.id.rlstudets)
        findViewById<RecyclerView>(R.id.rlteachers).layoutManager = getBaseLayoutManagerHorizontal()
        findViewById<RecyclerView>(R.id.rlteachers).isNestedScrollingEnabled = false
        rlStudents!!.isNestedScrollingEnabled = false
        rlStudents!!.layoutManager = getBaseLayoutManagers()
        // Tapping the class-name field opens ResultClassInformation with no extras.
        findViewById<AppCompatEditText>(R.id.class_names)?.setOnClickListener {
            goOtherActivity(ResultClassInformation::class.java, null)
        }

        // Both banners open StudentRequestNotifyActivity. TYPE "1" goes with the
        // teacher-application banner (filled from tApplyCount) and "2" with the student one
        // (filled from sApplyCount).
        findViewById<AppCompatTextView>(R.id.txt_alls)?.setOnClickListener {
            val bu = Bundle()
            bu.putString(YHConstants.TYPE, "1")
            goOtherActivity(StudentRequestNotifyActivity::class.java, bu)
        }

        findViewById<AppCompatTextView>(R.id.txt_students)?.setOnClickListener {
            val bu = Bundle()
            bu.putString(YHConstants.TYPE, "2")
            goOtherActivity(StudentRequestNotifyActivity::class.java, bu)
        }
    }

    /**
     * Delivered on the main thread. The event's contents are ignored; any StudentRequest reloads
     * all three sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(videoInfo: StudentRequestNotifyActivity.StudentRequest) {
        logD("students request")
        initData()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy means no event reaches the activity after it is
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The three requests are independent, and each one fills only its own part of the screen, so
     * their order here does not matter.
     */
    override fun initData() {
        initTeachers()
        initStudents()
        initNotify()
    }

    /**
     * Fetches the class summary, sets the name field, and shows each banner only when its count is
     * above zero. For example, sApplyCount 3 shows txt_students reading "共有3条学生申请", and 0 hides
     * it. If the request fails, the views keep whatever they last showed.
     */
    private fun initNotify() {
        var params = HashMap<String, Any>()
        params.put(YHConstants.CLASS_ID, getClassId())
        upJson("10161031", params, object : onRequestListenre {
            override fun sucess(content: String) {
                var bean = jsonToObj(content, ClassResultInfoResponse::class.java)
                if (bean != null) {
                    findViewById<AppCompatEditText>(R.id.class_names).setText(bean.classInfo.className)
                }

                if (bean.classInfo.sApplyCount > 0) {
                    findViewById<AppCompatTextView>(R.id.txt_students).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txt_students).setText("共有" + bean.classInfo.sApplyCount + "条学生申请")
                } else {
                    findViewById<AppCompatTextView>(R.id.txt_students).visibility = View.GONE
                }

                if (bean.classInfo.tApplyCount > 0) {
                    findViewById<AppCompatTextView>(R.id.txt_alls).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txt_alls).setText("共有" + bean.classInfo.tApplyCount + "条老师申请")
                } else {
                    findViewById<AppCompatTextView>(R.id.txt_alls).visibility = View.GONE
                }
            }

            override fun fail(content: String) {

            }

        })
    }

    /**
     * A named group of High entries. StudentsTypeAdapter renders it as one row with its datas in a
     * nested grid.
     */
    class StudentsType(var sName: String, var datas: MutableList<High>) {
        companion object {
            // The whole class as one group; its rows select students instead of opening them.
            val ALL_STUDENTS = StudentsType("全部学生", mutableListOf())
        }
    }

    private fun initStudents() {
        var params = HashMap<String, Any>()
        params.put(YHConstants.CLASS_ID, getClassId())
        // Parsing the response and filling the list are left to InitStudentsListener, which
        // receives this activity.
        upJson("10161008", params, InitStudentsListener(this))
    }

    /**
     * Only opens the settings dialog. Removal happens only through the dialog's delete callback,
     * update goes on to the level picker, and onMenuClick does nothing.
     */
    fun deleteStudent(classPersonnelId: Int, userId: Int) {

        YLogUtils.logD("deletes")
        DialogUtils.managerClassStudentSet(getMActivity(), object : DialogUtils.OnbankListener {
            override fun onMenuClick(type: Int) {

            }

            override fun update() {
                showLebieSerting(classPersonnelId, userId)
            }

            override fun delete() {
                delete(classPersonnelId)
            }
        })

    }

    /**
     * Maps the picker's callbacks to fixed levels: update sends 1, delete sends 2 and onMenuClick
     * sends 3, whatever type it is given.
     */
    fun showLebieSerting(classPersonnelId: Int, userId: Int) {
        DialogUtils.publishHomeworkSetting(getMActivity(), object : DialogUtils.OnbankListener {
            override fun onMenuClick(type: Int) {
                showUpdateLevel(classPersonnelId, userId, 3)
            }

            override fun update() {
                showUpdateLevel(classPersonnelId, userId, 1)
            }

            override fun delete() {
                showUpdateLevel(classPersonnelId, userId, 2)
            }
        })
    }

    private fun showUpdateLevel(classPersonnelId: Int, userId: Int, level: Int) {
        var p = HashMap<String, Any>()
        p.put(YHConstants.CLASS_ID, getClassId())
        p.put(YHConstants.CLASS_PERSONNEL_ID, classPersonnelId)
        p.put("level", level)
        // USER_ID carries the logged-in user's id.
        p.put(YHConstants.USER_ID, getLoginUserId())
        upJson("10161009", p, object : onRequestListenre {
            override fun sucess(content: String) {
                // Reloading before the toast makes the lists and banners reflect the new level.
                initData()
                tostRequestSuccess()
            }

            override fun fail(content: String) {

            }

        })
    }

    private fun delete(classPersonnelId: Int) {
        var p = HashMap<String, Any>()
        p.put(YHConstants.CLASS_ID, getClassId())
        p.put(YHConstants.CLASS_PERSONNEL_ID, classPersonnelId)
        // Removes the member by class personnel id. On success the whole screen is reloaded, and
        // failures are ignored.
        upJson("10161010", p, object : onRequestListenre {
            override fun sucess(content: String) {
                initData()
                tostRequestSuccess()
            }

            override fun fail(content: String) {

            }
        })
    }

    private fun initTeachers() {
        var params = HashMap<String, Any>()
        params.put(YHConstants.CLASS_ID, getClassId())
        // The teacher response is handled by InitTeachersListener, which receives this activity.
        upJson("10161002", params, InitTeachersListener(this))
    }
}

/*
 * Holds shared string keys, request codes, endpoint strings and fixed option lists, plus two
 * helpers that switch the status-bar icons between dark and light through vendor-specific window
 * APIs reached by reflection. The keys are used to put and read values by name, so both sides must
 * use the same constant. Neither helper depends on the other. Each returns false when the window
 * is null or any reflective step throws.
 */
package com.daldano.video.education.utils

import android.support.v7.widget.AppCompatTextView
import android.util.Log
import android.view.Window
import android.view.WindowManager

/**常量工具类
 */
object YHConstants {

    const val CATE_ID = "cateId"
    const val NEWCATEID = "newCateId"
    const val CATE_SUBNAME = "cateSubName"
    const val NEW_CATE_ANME = "newCateName"
    const val TO_ID = "toId"
    const val OPEN = "open"
    const val FILENAME = "fileName"
    const val DESC = "desc"
    const val REF = "ref"
    const val U_ID = "U_ID"
    const val EN_URL = "EN_URL"
    const val SEARCH = "search"
    const val BYSTATUS = "bystatus"
    const val TARGET_ID = "targetId"
    const val CONVERURL = "coverUrl"
    val POSITION = "postion"
    const val BASE_URL_DEBUG = "https://api.example/yh/api/"
    val EDID = "ED_ID"
    val MY_LIST_RESULT_CODE = 111
    // 学生作业：昵称和学生ID
    val NICKNAME = "nickname"
    val STUDENT_ID = "studentId"
    // 年级名称，EBaseActivity.getUserGradeName 读的键
    val USER_GRADE_NAME = "gradeName"

    //练习题目清单，等级和题目个数
    val LEVEL = "level"
    val REMARK = "remark"
    val SYBJECT = "subject"
    val TYPE = "type"
    val TITLE = "title"
    val CONTENT = "content"
    // 通知列表，发布通知的班级ID
    val CLASS_ID = "classId"
    //学生名单的班级ID
    val CLASS_PERSONNEL_ID = "class_personnel_id"
    //练习类型
    val EXERCISE_TYPE = "exercises_type"
    //时间
    val DATE = "date"
    //userId
    val USER_ID = "userId"
    //grade 初中，高中
    val GRADE = "grade"
    //学科：数学，语文，政治
    val SUBJECT = "subject"
    //所在地区
    val AREA = "area"
    //学校的名字
    val school_name = "school_name"
    // 班级的名字
    var CLASS_NAME = "class_name"

    /**
     * Declared var, so these keys and codes can be changed at runtime for the whole process, and
     * every later reader sees the new value.
     */
    var BUNDLE_PUT_KEY = "bundle"//传递Bundle

    var LOGIN_TYPE_USER = "user"//学生

    var LOGIN_TYPE_TEACHER = "teacher"//老师

    /**
     * The concatenation runs once, when the object is first initialized: the result is
     * BASE_URL_DEBUG followed by 10161004. Reassigning this field later does not follow
     * BASE_URL_DEBUG.
     */
    var SEARCH_CLASS = BASE_URL_DEBUG + "10161004"//搜索班级

    val CREATE_CLASS = BASE_URL_DEBUG + "10161001"//创建班级

    var STUDENGLIST_BY_MIDDLE_TYPE = "10161008"//学生

    var UPDATE_CLASS_PERSON = "10161009"//更新班级人员信息

    var DELETE_CLASS_PERSON = "10161010"//删除班级人员以及名单信息

    var EXERCISE_LIST = "10161011"//老师的练习清单

    var EXLODEGE_LIST = "10161012"//练习

    var TEARCHER_TOPIC = "10161013"//老师练习数

    var STUDENGT_TOPIC_ANSWER = "10161014"//学生的答案

    var TEACHER_PUBLISH_EXERCISE = "10161015"//老师发布练习的创建练习

    var TEACHER_PUBLISH_EXERCISE_UPDATE = "10161016"//老师发布练习的更新练习

    val UPLOAD_IMAGE = "http://203.0.113.10:8081/upload"//图片上传的地址

    val REQUEST_VIDEO_AUTH = "10001003"//请求视频的token


    /**
     * Consumers pick a label by list index, so reordering or inserting entries changes what each
     * index means.
     */
    var doubles = listOf("初级", "简单", "中级", "难", "较难")

    var publicScopes = listOf("公开", "本校", "本班")

    var subjects = listOf("语文", "数学", "英语", "物理", "化学", "生物", "历史")

    var grades = listOf("七年级(初一)", "八年级(初二)", "九年级(初三)", "高一", "高二", "高三")

    /**
     * Keys 7 to 12 map to the same labels as grades, in the same order, so grades[key - 7] gives
     * the same text. For example, 10 maps to "高一", which is grades[3].
     */
    var mapOfGrades = mapOf(
        Pair(7, "七年级(初一)"),
        Pair(8, "八年级(初二)"),
        Pair(9, "九年级(初三)"),
        Pair(10, "高一"),
        Pair(11, "高二"),
        Pair(12, "高三")
    )
    var users = listOf("10455", "10459", "10460", "10456", "10457", "10458")

    var classes = listOf("25", "26", "27")

    var mapss = mapOf(
        Pair(1, "数学"),
        Pair(2, "")
    )

    fun setSubjectValue(subjectName: AppCompatTextView?, subject: Int): String {
        return "数学"
    }

    /**
     * 修改状态栏字体颜色
     * 仅支持miui
     *
     * @param window   windows
     * @param darkmode 深色 true 浅色 false
     * @return 是否成功
     */
    fun MIUISetStatusBarLightMode(window: Window?, darkmode: Boolean): Boolean {
        // Stays false unless every lookup and the final invoke succeed.
        var result = false
        if (window != null) {
            val clazz = window.javaClass
            try {
                // Loads the nested class by name. Where it does not exist, Class.forName throws,
                // the catch logs it, and false is returned.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // The flag is passed as the second argument in both branches. The first argument
                // is either the flag or 0, so only that one bit is targeted.
                if (darkmode) {
                    //状态栏透明且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                result = true
            } catch (e: Exception) {
                Log.e("e", e.message)
            }
        }
        return result
    }

    /**
     * 修改状态栏字体颜色
     * 仅支持flyme
     *
     * @param window windows
     * @param dark   深色 true 浅色 false
     * @return 是否成功
     */
    fun FlymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val layoutParams = window.attributes
                // getDeclaredField throws if the platform LayoutParams has no such field. The
                // catch below turns that into a false result.
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                // Both fields are made accessible so they can be read and written even if they are
                // not public.
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // getInt(null) only succeeds for a static field. On an instance field it throws,
                // and false is returned.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(layoutParams)
                // OR sets the bit and AND with its inverse clears it, leaving other bits
                // untouched. For example, with value 0b0100 and bit 0b0001, dark gives 0b0101 and
                // light gives 0b0100.
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(layoutParams, value)
                // Writing the params back through the attributes setter is what applies the change
                // to the window.
                window.attributes = layoutParams
                result = true
            } catch (e: Exception) {
                Log.e("e", e.message)
            }
        }
        return result
    }
}

package com.daldano.video.education.classe

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.High
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * 10161008: the class's students in their groups, shown in ManagerClassActivity.rlStudents.
 */
class InitStudentsListener(val activity: ManagerClassActivity) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        val groups = parseStudentGroups(content)
        activity.rlStudents?.adapter = StudentsTypeAdapter(activity, activity.getMActivity(), R.layout.item_classes_student, groups)
    }

    override fun fail(content: String) {
    }
}

/**
 * Reads the "result" of a member or homework reply into the three level groups (后进组 level 1,
 * 中等组 level 2, 尖子组 level 3, the levels ManagerClassActivity sets). "result" may already be
 * grouped ({"primary": [...], "middle": [...], "high": [...]}) or be one list whose rows carry
 * their level; rows with another level form a last group 未分组.
 */
internal fun parseStudentGroups(content: String): MutableList<ManagerClassActivity.StudentsType> {
    val groups = mutableListOf<ManagerClassActivity.StudentsType>()
    val result = JSONObject(content).opt("result")
    if (result is JSONObject) {
        groups.add(ManagerClassActivity.StudentsType("后进组", highRows(result.optJSONArray("primary"))))
        groups.add(ManagerClassActivity.StudentsType("中等组", highRows(result.optJSONArray("middle"))))
        groups.add(ManagerClassActivity.StudentsType("尖子组", highRows(result.optJSONArray("high"))))
    } else if (result is JSONArray) {
        val all = highRows(result)
        groups.add(ManagerClassActivity.StudentsType("后进组", all.filter { it.level == 1 }.toMutableList()))
        groups.add(ManagerClassActivity.StudentsType("中等组", all.filter { it.level == 2 }.toMutableList()))
        groups.add(ManagerClassActivity.StudentsType("尖子组", all.filter { it.level == 3 }.toMutableList()))
        val others = all.filter { it.level !in 1..3 }.toMutableList()
        if (others.size > 0) {
            groups.add(ManagerClassActivity.StudentsType("未分组", others))
        }
    }
    return groups
}

internal fun highRows(rows: JSONArray?): MutableList<High> {
    if (rows == null) return mutableListOf()
    return Gson().fromJson(rows.toString(), Array<High>::class.java).toMutableList()
}

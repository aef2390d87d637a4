/*
 * Turns member and homework replies into level groups. parseStudentGroups builds the three groups
 * that InitStudentsListener, the homework listeners and the members screen all read. highRows maps
 * one JSON array to High rows.
 */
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
 * 中等组 level 2, 尖子组 level 3, the levels ManagerClassActivity sets): "result" is
 * {"primary": [...], "middle": [...], "high": [...]}.
 */
internal fun parseStudentGroups(content: String): MutableList<ManagerClassActivity.StudentsType> {
    val groups = mutableListOf<ManagerClassActivity.StudentsType>()
    // A result that is missing or not an object yields no groups at all, not three empty ones.
    val result = JSONObject(content).opt("result")
    if (result is JSONObject) {
        // Group order is fixed and a missing key gives an empty group, so {primary:[a],
        // high:[b,c]} yields sizes 1, 0 and 2.
        groups.add(ManagerClassActivity.StudentsType("后进组", highRows(result.optJSONArray("primary"))))
        groups.add(ManagerClassActivity.StudentsType("中等组", highRows(result.optJSONArray("middle"))))
        groups.add(ManagerClassActivity.StudentsType("尖子组", highRows(result.optJSONArray("high"))))
    }
    return groups
}

internal fun highRows(rows: JSONArray?): MutableList<High> {
    // An absent array gives an empty, still mutable list.
    if (rows == null) return mutableListOf()
    return Gson().fromJson(rows.toString(), Array<High>::class.java).toMutableList()
}

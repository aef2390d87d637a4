/*
 * Shows a class's teachers. The listener maps the reply's result array to High rows and hands them
 * to TeachersAdapter, which the student members screen also reuses. Each cell shows the avatar and
 * the name, with the subject label when there is one.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.High
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.json.JSONObject

/**
 * 10161002: the class's teachers ("result" list), shown in ManagerClassActivity.rlTeachers.
 */
class InitTeachersListener(val activity: ManagerClassActivity) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        // A missing result array gives an empty list rather than an error.
        val teachers = highRows(JSONObject(content).optJSONArray("result"))
        activity.rlTeachers?.adapter = TeachersAdapter(activity, activity.getMActivity(), teachers)
    }

    override fun fail(content: String) {
    }
}

/**
 * One teacher per cell: avatar and "nickname(subject)".
 */
internal class TeachersAdapter(private val activity: EBaseActivity, context: Context, datas: List<High>)
    : CommonAdapter<High>(context, R.layout.item_classes_sutdents_node_item, datas) {
    override fun convert(holder: ViewHolder?, t: High, position: Int) {
        val subject = activity.initSubject(t.subject)
        // When initSubject returns null, only the nickname shows; otherwise the label follows in
        // brackets.
        holder?.setText(R.id.t_names, if (subject == null) t.nickname else "${t.nickname}($subject)")
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.let { activity.loadImgView(t.headUrl, it) }
    }
}

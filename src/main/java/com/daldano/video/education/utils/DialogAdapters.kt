/*
 * The three adapters differ only in how the current row is found and what a tap reports.
 * ClassHomeChangeAdapter compares class ids and reports a position. HomeClassChangesAdapter
 * compares the row text with grade and reports a position. HomeSubjectChangesAdapter compares the
 * text with subjectId and reports the text itself. Each position is looked up in the separate list
 * passed to the constructor, not taken from the row's adapter position, and the base adapter gets
 * mContext, or context when mContext is null.
 */
package com.daldano.video.education.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ClassInfo
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/*
 * Row adapters of the DialogUtils pickers (row layout dialog_change_class_twee_item: txt_title,
 * img_ups marks the current choice, rl_wraper is the row). A tap reports the choice and closes the
 * dialog.
 */

/** classHomeChangeClass: the user's classes; reports the tapped index with onMenuClick. */
class ClassHomeChangeAdapter(private val classId: Int, private val dialog: Dialog, private val listener: DialogUtils.OnbankListener,
                             context: Context?, private val classes: List<ClassInfo>, mContext: Context?, layoutId: Int, datas: List<ClassInfo>)
    : CommonAdapter<ClassInfo>(mContext ?: context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: ClassInfo, position: Int) {
        holder?.setText(R.id.txt_title, t.className)
        // The check mark follows classId, not the row position, so no row is marked when no class
        // in the list has that id.
        holder?.setVisible(R.id.img_ups, t.classId == classId)
        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener {
            dialog.dismiss()
            // The index is found in classes by equality with t: the first equal entry wins, and a
            // class missing from classes gives -1.
            listener.onMenuClick(classes.indexOf(t))
        }
    }
}

/** homeClassChanges: text items; reports the tapped index with onMenuClick. */
class HomeClassChangesAdapter(private val grade: String, private val dialog: Dialog, private val listener: DialogUtils.OnbankListener,
                              context: Context?, private val items: List<String>, mContext: Context?, layoutId: Int, datas: List<String>)
    : CommonAdapter<String>(mContext ?: context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: String, position: Int) {
        holder?.setText(R.id.txt_title, t)
        // Exact, case-sensitive text match against grade.
        holder?.setVisible(R.id.img_ups, t == grade)
        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener {
            dialog.dismiss()
            // This uses the same lookup as ClassHomeChangeAdapter: the first equal string in
            // items, or -1 if there is none, so two equal strings both report the first index.
            listener.onMenuClick(items.indexOf(t))
        }
    }
}

/** homeSubjectChanges: text items (subjects or grade names); reports the tapped text. */
class HomeSubjectChangesAdapter(private val subjectId: String, private val dialog: Dialog, private val listener: DialogUtils.OnbankListenerString,
                                context: Context?, private val items: List<String>, mContext: Context?, layoutId: Int, datas: List<String>)
    : CommonAdapter<String>(mContext ?: context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: String, position: Int) {
        holder?.setText(R.id.txt_title, t)
        holder?.setVisible(R.id.img_ups, t == subjectId)
        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener {
            dialog.dismiss()
            // The string itself is reported, so no list lookup is needed and duplicates cannot be
            // told apart.
            listener.onMenuClick(t)
        }
    }
}
